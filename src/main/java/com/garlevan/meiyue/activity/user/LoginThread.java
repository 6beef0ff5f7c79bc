/*
 * Builds and queues the login POST through a cookie-aware request; the success and error listeners
 * handle the reply.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class LoginThread extends Thread {

	final UserLoginActivity activity;

	LoginThread(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLoginActivity.logger.debug("com.garlevan.ygmy.activity.LoginActivity", "Login start!");

		// Passes POST with a body from buildLoginJson. The SMS and query requests pass GET and null.
		CookieRequest request = new CookieRequest(Request.Method.POST,
				activity.loginUrl, activity.buildLoginJson(),
				new LoginSuccessListener(this), new LoginErrorListener(this));

		// Attaches the session id saved from the captcha response, so the server can match the
		// submitted captcha. An empty id leaves the cookie unset.
		String cookie = activity.service.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		// The request is only queued here, so the "Login End!" line is logged before any reply
		// arrives.
		activity.requestQueue.add(request);

		UserLoginActivity.logger.debug("com.garlevan.ygmy.activity.LoginActivity", "Login End!");
	}

}
