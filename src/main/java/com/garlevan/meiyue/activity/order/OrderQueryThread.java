/*
 * Starts the order list fetch. It builds the query URL from the order manager and creates a GET
 * CookieRequest whose success and error go to the two order query listeners. The request is then
 * queued on the activity's request queue. The session id is sent as a cookie only when it is not
 * empty.
 */
package com.garlevan.meiyue.activity.order;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class OrderQueryThread extends Thread {
	final OrderActivity activity;
	OrderQueryThread(final OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		String url = activity.orderManager.buildOrderQueryUrl();
		CookieRequest orderQueryRequest = new CookieRequest(Method.GET, url, null,
				new OrderQuerySuccessListener(this),
				new OrderQueryErrorListener(this));
		String cookie = activity.service.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			orderQueryRequest.setCookie(cookie);
		}
		activity.requestQueue.add(orderQueryRequest);
		OrderActivity.logger.debug("com.garlevan.ygmy.activity.OrderActivity",
				"getUserInfo exit");
	}

}
