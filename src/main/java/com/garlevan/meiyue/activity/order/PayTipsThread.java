/*
 * Builds and queues the tip payment request. It sets the activity's payUrl, posts the body from
 * buildPayJson with a cookie made of the session id and ssn id joined by ";", and routes the
 * outcome to the success or error listener.
 */
package com.garlevan.meiyue.activity.order;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class PayTipsThread extends Thread {
	final OrderInfoActivity activity;

	PayTipsThread(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.payUrl = activity.service.getApiConfig().buildSalonUrl("orders/paywxtips/");
		// 1: POST
		CookieRequest request = new CookieRequest(Request.Method.POST, activity.payUrl, activity.buildPayJson(),
				new PayTipsSuccessListener(this),
				new PayTipsErrorListener(this));

		String cookie = activity.service.getSessionManager().getSessionId() + ";"
				+ activity.service.getSessionManager().getSsnId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}
		activity.requestQueue.add(request);
	}
}
