/*
 * Handles a successful registration. It stores the response's Set-Cookie header as the ssn id,
 * replaces the stored user with a new UserInfo holding the username and the logged-in flag, then
 * sends message 322 so RegisterHandler toasts and closes the screen.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.model.UserInfo;

import java.util.Map;

/**
 * User Register Http request success listener
 */
class RegisterSuccessListener implements Response.Listener<NetworkResponse> {

	final RegisterRequestThread registerTask;
	/**
	 * Construct method.
	 * @param registerTask
	 */
	RegisterSuccessListener(RegisterRequestThread registerTask) {
		this.registerTask = registerTask;
	}
	
	@Override
	public void onResponse(final NetworkResponse netWorkRes) {
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "Register successfully!");
		Map<String, String> headers = netWorkRes.headers;
		String cookie = headers.get("Set-Cookie");
		registerTask.activity.service.getSessionManager().saveSsnId(cookie);
		
		// A fresh UserInfo is used rather than the stored one, so no earlier user fields carry
		// over.
		UserInfo userInfo = new UserInfo();
		userInfo.setUserName(registerTask.activity.username);
		userInfo.setLoggedIn(true);
		registerTask.activity.service.getUserManager().setUserInfo(userInfo);
		registerTask.activity.handler.sendEmptyMessage(322); // register success
	}
}
