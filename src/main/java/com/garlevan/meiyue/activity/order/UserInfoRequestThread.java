package com.garlevan.meiyue.activity.order;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class UserInfoRequestThread extends Thread {
	final OrderActivity activity;
	UserInfoRequestThread(final OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		CookieRequest userInfoRequest = null;
		String url = "";
		// The GET goes to the order query URL, and the response is handled as an order list.
		url = activity.orderManager.buildOrderQueryUrl();
		userInfoRequest = new CookieRequest(Method.GET, url, null,
				new UserInfoSuccessListener(this),
				new UserInfoErrorListener(this));
		String cookie = activity.service.getSessionManager().getSessionId();
		// With an empty stored cookie, the request is sent without a cookie.
		if (!cookie.equals("")) {
			userInfoRequest.setCookie(cookie);
		}
		activity.requestQueue.add(userInfoRequest);
		OrderActivity.appUtils.debug("com.garlevan.ygmy.activity.OrderActivity",
				"getUserInfo exit");
	}

}
