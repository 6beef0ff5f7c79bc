/*
 * Queues a GET for the salon detail of the activity's current salonIdText. Results go to
 * SalonDetailResponseListener or SalonDetailErrorListener, and the session cookie is added when
 * one exists.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class SalonDetailThread extends Thread {

	final SalonInfoActivity activity;

	SalonDetailThread(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		// Example: salonIdText "12" builds the path "salons/detail?salonid=12;", and buildSalonUrl
		// turns it into the full URL.
		CookieRequest salonRequest = new CookieRequest(
				Request.Method.GET,
				activity.ygService.getApiConfig().buildSalonUrl(
						"salons/detail?salonid=" + activity.salonIdText + ";"),
				null, new SalonDetailResponseListener(this),
				new SalonDetailErrorListener(this));

		String cookie = activity.ygService.getSessionManager().getSessionId();
		// Anonymous sessions skip the cookie, because an empty id is not sent.
		if (!cookie.equals(""))
			salonRequest.setCookie(cookie);
		activity.requestQueue.add(salonRequest);
	}

}
