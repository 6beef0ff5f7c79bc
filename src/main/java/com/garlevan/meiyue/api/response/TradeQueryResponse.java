/*
 * Reads the service type and the trade state from a successful response body; the state is nested
 * inside "query_result" and returned by getTradeState.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeQueryResponse extends BaseMessage{
	
	private String tradeState;
	
	public TradeQueryResponse(NetworkResponse response) {
		super(response);
	}
	
	public TradeQueryResponse(VolleyError error) {
		super(error);
	}

	public String getTradeState() {
		return tradeState;
	}

	@Override
	protected int parseSuccess() {
		try {
			JSONObject bodyJson = new JSONObject(new String(response.data));
			this.svcType = bodyJson.getString("svc_type");
			// The value is read as a string and parsed again, so query_result can arrive either as
			// a nested object or as JSON text inside a string.
			JSONObject query_result = new JSONObject(new String(bodyJson.getString("query_result")));
			tradeState = query_result.getString("trade_state");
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
