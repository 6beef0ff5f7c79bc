package com.garlevan.meiyue.activity.order;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * Builds the order-info POST and adds it to the Volley queue. The queue runs the request, so this
 * thread ends once the request is added.
 */
class OrderInfoRequestThread extends Thread {
	final OrderInfoActivity activity;
	OrderInfoRequestThread(final OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		CookieRequest assistantExciteRequest = new CookieRequest(
				Method.POST, activity.serverTime,activity.buildCommentJson(), new OrderInfoSuccessListener(this),
				new OrderInfoErrorListener(this));
		// The cookie value sent is the stored cookie and the user id, joined by a semicolon.
		String cookie = activity.service.getSessionManager().getSessionId()+ ";"
				+ activity.service.getSessionManager().getSsnId();
		if(!cookie.equals("")){
			assistantExciteRequest.setCookie(cookie);
		}
		activity.requestQueue.add(assistantExciteRequest);
	}
	
}
