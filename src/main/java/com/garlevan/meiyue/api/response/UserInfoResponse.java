/*
 * Parses a successful response into the user's phone, nickname, gender and email, read from the
 * "user_info" object. It also stores the service type in the inherited svcType field.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse extends BaseMessage{


	private String phone;
	private String nickname;
	private String gender;
	private String email;


	public UserInfoResponse(NetworkResponse response) {
		super(response);
	}
	
	public UserInfoResponse(VolleyError error) {
		super(error);
	}

	public String getPhone() {
		return phone;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getGender() {
		return gender;
	}
	
	
	public String getEmail() {
		return email;
	}

	@Override
	protected int parseSuccess() {
		// All four user keys are required. If one is missing, the method returns 1, the fields
		// read earlier stay set, and resultCode is not assigned here.
		try {
			JSONObject bodyJson = new JSONObject(new String(response.data));
			svcType = bodyJson.getString("svc_type");
			// user_info is read as a string and re-parsed, so it may be a nested object or JSON
			// text.
			JSONObject user_info = new JSONObject(new String(bodyJson.getString("user_info")));
			phone = user_info.getString("phone");
			nickname = user_info.getString("nickname");
			gender = user_info.getString("gender");
			email = user_info.getString("email");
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

}
