/*
 * Base for server reply parsers: it holds either a Volley network response or a Volley error, and
 * parse() sends each to parseSuccess or parseError. Those methods fill svcType, resultCode and
 * errMsg, which the ServerMessage getters return. Subclasses may override parseSuccess to read
 * their own payload, while the error path is shared. parse() returns 0 when parsing finished, 1
 * when JSON or another step failed, and 2 when neither input was given.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessage implements ServerMessage {

	protected static String logTag = "com.garlevan.ygmy.http.message.YGLoginMessage";
	protected Logger logger = Logger.getInstance();
	protected YGService service = YGService.getInstance();
	protected NetworkResponse response;
	protected String resultCode = null;
	protected String svcType = null;
	protected String errMsg = null;
	protected VolleyError volleyError;
	/**
	 * True for the response constructor and false for the error constructor; parse() uses it, not
	 * nullness, to pick the parser.
	 */
	protected boolean fromResponse;

	public BaseMessage(NetworkResponse paramNetworkResponse) {
		this.response = paramNetworkResponse;
		this.fromResponse = true;
	}

	public BaseMessage(VolleyError paramVolleyError) {
		this.volleyError = paramVolleyError;
		this.fromResponse = false;
	}

	@Override
	public String getErrMsg() {
		return this.errMsg;
	}

	@Override
	public String getErrCode() {
		return this.resultCode;
	}

	@Override
	public String getSvcType() {
		return this.svcType;
	}

	@Override
	public int parse() {
		int i;
		// This happens only when a constructor was passed null; 2 is returned and no field is
		// touched.
		if ((this.volleyError == null) && (this.response == null)) {
			this.logger.debug(logTag, "parseMessage para is not correct!");
			i = 2;
		} else {
			if (this.fromResponse) {
				return parseSuccess();
			}
			i = parseError();
		}
		return i;
	}

	protected int parseSuccess() {
		int i = 0;
		try {
			JSONObject localJSONObject = new JSONObject(new String(
					this.response.data));
			this.svcType = localJSONObject.getString("svc_type");
			// The success body carries no result code, so success is recorded as the fixed code
			// 20000.
			this.resultCode = "20000";
			return i;
		} catch (JSONException localJSONException) {
			this.logger.debug(logTag, "parse Success Message is not successfully!");
			localJSONException.printStackTrace();
			i = 1;
		} catch (Exception localException) {
			this.logger.debug(logTag, "parse Success Message is not successfully!");
			localException.printStackTrace();
			i = 1;
		}
		return i;
	}

	protected int parseError() {
		int i = 0;
		try {
			// An error without an HTTP response is recorded as code 410000 and still returns 0, so
			// callers must check the code, not just the return value.
			if (this.volleyError.networkResponse == null) {
				this.resultCode = "410000";
				return i;
			}
			String str = new String(this.volleyError.networkResponse.data);
			this.logger.debug(logTag, "Error message Body: " + str);
			JSONObject localJSONObject = new JSONObject(str);
			this.svcType = localJSONObject.getString("svc_type");
			// If svc_type, err_code or err_msg is missing, the fields read before it stay set and
			// 1 is returned.
			this.resultCode = localJSONObject.getString("err_code");
			this.errMsg = localJSONObject.getString("err_msg");
			return i;
		} catch (JSONException localJSONException) {
			this.logger.debug(logTag, "parseSuccessMessage is not successfully!");
			localJSONException.printStackTrace();
			i = 1;
		} catch (Exception localException) {
			this.logger.debug(logTag, "parseSuccessMessage is not successfully!");
			localException.printStackTrace();
			i = 1;
		}
		return i;
	}
}
