/*
 * Success callback for the staff query. It parses the response into a StaffListMessage. A result
 * of 0 replaces the activity's assistant and hairdresser lists and sends message 314, and any
 * other result sends message 180.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.StaffListMessage;

class StaffQueryResponseListener implements Response.Listener<NetworkResponse> {

	final StaffQueryThread thread;

	StaffQueryResponseListener(StaffQueryThread thread_) {
		thread = thread_;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		StaffListMessage staffListMessage = new StaffListMessage(response);
		if (staffListMessage.parse() == 0) {
			// Both lists are replaced together before 314 is sent, so the handler sees a matching
			// pair. StaffItemClickListener indexes these lists.
			thread.activity.assistantList = staffListMessage.getAssistants();
			thread.activity.hairdresserList = staffListMessage.getBarbers();
			thread.activity.uiHandler
					.sendEmptyMessage(314);
		} else {
			thread.activity.uiHandler
					.sendEmptyMessage(180);
		}
	}
}
