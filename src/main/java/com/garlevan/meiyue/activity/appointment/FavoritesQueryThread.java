/*
 * Starts the favorites query. It resets the activity's favorite salon id list and builds a GET
 * request for "favorites/query/". The response and error listeners fill the list or report
 * failure. The thread only enqueues the request, and the network work runs on the activity's
 * request queue.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

import java.util.ArrayList;

class FavoritesQueryThread extends Thread {

	final SalonInfoActivity activity;

	FavoritesQueryThread(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		// A fresh list is installed before the request is queued, so FavoritesResponseListener
		// adds to an empty list and earlier results do not repeat.
		activity.favoriteSalonIds = new ArrayList<String>();

		CookieRequest favoriteRequest = new CookieRequest(Request.Method.GET,
				activity.ygService.getApiConfig().buildSalonUrl("favorites/query/"), null,
				new FavoritesResponseListener(this),
				new FavoritesErrorListener(this));
		String cookie = activity.ygService.getSessionManager().getSessionId();
		// The session cookie is attached only when the session id is not empty, so an anonymous
		// request goes out without it.
		if (!cookie.equals(""))
			favoriteRequest.setCookie(cookie);
		activity.requestQueue.add(favoriteRequest);
	}
}
