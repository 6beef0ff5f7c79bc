package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * User Register Thread
 */
class RegisterRequestThread extends Thread {

	final UserRegisterActivity activity;
	/**
	 * Construct method.
	 * @param activity
	 */
	RegisterRequestThread(UserRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CookieRequest registerReq = new CookieRequest(Request.Method.POST, activity.registerUrl, 
				   activity.buildRegisterJson(), new RegisterSuccessListener(this), new RegisterErrorListener(this));
		String cookie = activity.service.getSessionManager().getSessionId();
		// Only the presence of a cookie is logged, never its value.
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "Register with cookies:" + (cookie.equals("") ? "none" : "present"));
		// getSessionId() must not return null here. An empty cookie means no cookie is sent.
		if (!cookie.equals("")) {
			registerReq.setCookie(cookie);
		}
		activity.requestQueue.add(registerReq);
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "Register End!");
	}
}
