/*
 * Success callback for the salon detail request. It parses the response into a SalonMessage. A
 * result of 0 stores the first salon as the activity's salonInfo and sends message 312, and any
 * other result sends message 180.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.SalonMessage;

class SalonDetailResponseListener implements Response.Listener<NetworkResponse> {

	final SalonDetailThread thread;

	SalonDetailResponseListener(SalonDetailThread thread_) {
		thread = thread_;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		SalonMessage salonMessage = new SalonMessage(response, true);
		if (salonMessage.parse() == 0) {
			// Only index 0 is kept, so the parsed list must hold at least one salon.
			// NavigateClickListener later reads its coordinate and name.
			thread.activity.salonInfo = salonMessage.getSalons().get(0);
			thread.activity.uiHandler
					.sendEmptyMessage(312);
		} else {
			thread.activity.uiHandler
					.sendEmptyMessage(180);
		}
	}

}
