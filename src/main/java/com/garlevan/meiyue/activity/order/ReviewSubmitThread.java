/*
 * Sends the order review as a POST CookieRequest to the activity's reviewUrl, with the JSON from
 * buildCommentJson as the body. The answer comes back as message 639 on success or 640 on failure.
 * The cookie joins the session id and the ssn id with a semicolon.
 */
package com.garlevan.meiyue.activity.order;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class ReviewSubmitThread extends Thread {
	final OrderInfoActivity activity;
	ReviewSubmitThread(final OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		CookieRequest reviewRequest = new CookieRequest(
				Method.POST, activity.reviewUrl,activity.buildCommentJson(), new ReviewSuccessListener(this),
				new ReviewErrorListener(this));
		String cookie = activity.service.getSessionManager().getSessionId()+ ";"
				+ activity.service.getSessionManager().getSsnId();
		if(!cookie.equals("")){
			reviewRequest.setCookie(cookie);
		}
		activity.requestQueue.add(reviewRequest);
	}
	
}
