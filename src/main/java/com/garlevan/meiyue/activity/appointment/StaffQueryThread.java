/*
 * Queues a GET for the staff of the activity's current salon. Results go to
 * StaffQueryResponseListener or StaffQueryErrorListener, and the session cookie is added when one
 * exists.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class StaffQueryThread extends Thread {

	final SalonInfoActivity activity;

	StaffQueryThread(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		// Example: salonIdText "12" builds the path "staffs/query?salonid=12;" before
		// buildSalonUrl runs.
		CookieRequest staffRequest = new CookieRequest(Request.Method.GET,
				activity.ygService.getApiConfig().buildSalonUrl(
						"staffs/query?salonid=" + activity.salonIdText + ";"),
				null, new StaffQueryResponseListener(this),
				new StaffQueryErrorListener(this));

		String cookie = activity.ygService.getSessionManager().getSessionId();
		// The cookie is left off when the session id is empty.
		if (!cookie.equals(""))
			staffRequest.setCookie(cookie);
		activity.requestQueue.add(staffRequest);
	}

}
