/*
 * A background thread builds a cookie-carrying POST to the salon favorites-add URL, using the
 * activity's info request as its body, and queues it on the activity's request queue. The reply
 * goes to the add success or error listener.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class FavoriteAddThread extends Thread {
	final SalonInfoActivity activity;

	FavoriteAddThread(SalonInfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void run() {
		CookieRequest request = new CookieRequest(Request.Method.POST, activity.ygService.getApiConfig().buildSalonUrl("favorites/add/"), activity.buildInfoRequest(), new FavoriteAddSuccessListener(this), new FavoriteAddErrorListener(this));

		String cookie = activity.ygService.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		activity.requestQueue.add(request);
	}
}
