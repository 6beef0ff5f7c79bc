/*
 * Holds the update information from a successful response body: version name and code, a flag, a
 * description and a download URL, all read from top-level keys.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionResponse extends BaseMessage {

	/**
	 * String values to compare with getFlag, which returns the flag text exactly as received
	 * rather than a boolean.
	 */
	public static final String FLAG_TRUE = "true";
	public static final String FLAG_FALSE = "false";

	private String versionName;
	private int versionCode;
	private String description;
	private String flag;
	private String url;

	public VersionResponse(NetworkResponse response) {
		super(response);
	}

	public VersionResponse(VolleyError error) {
		super(error);
	}

	@Override
	protected int parseSuccess() {
		try {
			JSONObject bodyJson = new JSONObject(new String(
					response.data));
			versionName = bodyJson.getString("ver_name");
			// ver_code must be an integer or a numeric string. Any other value raises a
			// JSONException, and the method returns 1.
			versionCode = bodyJson.getInt("ver_code");
			flag = bodyJson.getString("flag");
			description = bodyJson.getString("desc");
			url = bodyJson.getString("url");
			resultCode = "20000";
		} catch (JSONException e) {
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

	public String getFlag() {
		return flag;
	}
	
	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public int getVersionCode() {
		return versionCode;
	}

}
