package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class UserInfoQueryThread extends Thread {

	final UserInfoShowActivity activity;

	UserInfoQueryThread(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "getUserInfo enter");
		// run() only hands the request off. The reply reaches the two listeners later.
		CookieRequest request = new CookieRequest(Request.Method.GET, activity.queryUrl, null,
				new UserInfoQuerySuccessListener(this), new UserInfoQueryErrorListener(this));

		// This reads getSsnId, not getSessionId as the SMS and login threads do. An empty value
		// leaves the cookie unset.
		String cookie = activity.service.getSessionManager().getSsnId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		activity.requestQueue.add(request);
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "getUserInfo exit");
	}

}
