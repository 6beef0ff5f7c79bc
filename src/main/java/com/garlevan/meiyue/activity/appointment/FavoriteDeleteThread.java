/*
 * A background thread builds a cookie-carrying PUT (unlike the add thread's POST) to the salon
 * favorites-delete URL, with the activity's info request as its body, and queues it. The reply
 * goes to the delete success or error listener.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class FavoriteDeleteThread extends Thread {
	final SalonInfoActivity activity;

	FavoriteDeleteThread(SalonInfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void run() {
		CookieRequest request = new CookieRequest(Request.Method.PUT, activity.ygService.getApiConfig().buildSalonUrl("favorites/delete/"), activity.buildInfoRequest(), new FavoriteDeleteSuccessListener(this), new FavoriteDeleteErrorListener(this));

		String cookie = activity.ygService.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		activity.requestQueue.add(request);
	}
}
