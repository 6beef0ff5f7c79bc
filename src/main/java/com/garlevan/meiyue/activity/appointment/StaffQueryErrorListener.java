/*
 * Error callback for the staff query. It wraps the VolleyError in a parsed BaseMessage and sends
 * it as message 313 with the message in msg.obj.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class StaffQueryErrorListener implements Response.ErrorListener {

	final StaffQueryThread thread;

	StaffQueryErrorListener(StaffQueryThread thread_) {
		thread = thread_;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseMessage baseResponse = new BaseMessage(error);
		baseResponse.parse();
		Message message = new Message();
		message.what = 313;
		message.obj = baseResponse;
		// A delay of 0 queues the message immediately on the handler's thread.
		thread.activity.uiHandler.sendMessageDelayed(message, 0);
	}
}
