/*
 * Background thread that builds the user info JSON from the activity and wraps it in a PUT
 * CookieRequest to activity.updateUrl with the session cookie. It then adds the request to the
 * shared queue. run returns once the request is queued; the outcome reaches the listeners built
 * with this thread.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class UserInfoUpdateThread extends Thread {

	final UserInfoShowActivity activity;

	UserInfoUpdateThread(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	/**
	 * Update user base info after validation!
	 */
	public void run() {

		UserInfoShowActivity.logger.debug(
				"com.garlevan.ygmy.activity.UserInfoActivity",
				"updateUserInfo enter");
		final String updateJson = activity.buildUpdateJson();
		CookieRequest updateRequest = new CookieRequest(
				Request.Method.PUT, activity.updateUrl, updateJson,
				new UserInfoUpdateSuccessListener(this),
				new UserInfoUpdateErrorListener(this));
		// Joins the session id and the second session value from the same manager with ";" into
		// one cookie string.
		String cookie = activity.service.getSessionManager().getSessionId() + ";"
				+ activity.service.getSessionManager().getSsnId();
		if (!cookie.equals("")) {
			updateRequest.setCookie(cookie);
		}
		activity.requestQueue.add(updateRequest);
		UserInfoShowActivity.logger.debug(
				"com.garlevan.ygmy.activity.UserInfoActivity",
				"updateUserInfo exit");
	}

}
