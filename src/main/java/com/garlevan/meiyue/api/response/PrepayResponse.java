/*
 * Holds the payment-preparation fields from a successful response body. parseSuccess reads seven
 * strings from the nested "prepay_info" object into the public fields, and the getters return
 * them. The constructors pass either the network response or the Volley error to BaseMessage.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepayResponse extends BaseMessage{
	
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timestamp;
	public String packageName;
	public String sign;
	
	public PrepayResponse(NetworkResponse response) {
		super(response);
	}
	
	public PrepayResponse(VolleyError error) {
		super(error);
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Every key must be present. If a key is missing or the body is malformed, an exception is
	 * thrown and the method returns 1, and any fields read before that point keep their values. On
	 * success, resultCode becomes "20000" and the method returns 0.
	 */
	@Override
	protected int parseSuccess() {
		try {
			JSONObject bodyJson = new JSONObject(new String(response.data));
			JSONObject orderInfo = bodyJson.getJSONObject("prepay_info");
			appId = orderInfo.getString("appid");
			partnerId = orderInfo.getString("partnerid");
			prepayId = orderInfo.getString("prepayid");
			nonceStr = orderInfo.getString("noncestr");
			timestamp = orderInfo.getString("timestamp");
			packageName = orderInfo.getString("package");
			sign = orderInfo.getString("sign");
			resultCode = "20000";
		}catch (JSONException e) {
			logger.debug(logTag, "parse Success Message is not successfully!");
			e.printStackTrace();
			return 1;
		} catch (Exception e) {
			logger.debug(logTag, "parse Success Message is not successfully!");
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

}
