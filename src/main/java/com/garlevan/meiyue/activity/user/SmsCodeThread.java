/*
 * Queues the SMS code request for the user info screen as a GET with no body.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class SmsCodeThread extends Thread {

	final UserInfoShowActivity activity;

	SmsCodeThread(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "getSmsCodeReq start!");

		// The listeners keep a reference to this thread so they can reach the activity's handler.
		CookieRequest request = new CookieRequest(Request.Method.GET, activity.smsUrl, null,
				new SmsCodeSuccessListener(this), new SmsCodeErrorListener(this));

		// Uses the session id from getSessionId. An empty value sends the request without a
		// cookie.
		String cookie = activity.service.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		activity.requestQueue.add(request);

		// Logged once the request is queued, before any reply.
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "SmsCaptchas End!");
	}

}
