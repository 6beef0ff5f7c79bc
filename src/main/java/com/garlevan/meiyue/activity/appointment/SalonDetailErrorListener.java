/*
 * Error callback for the salon detail request. It wraps the VolleyError in a BaseMessage and calls
 * parse on it. It then hands the BaseMessage to the activity's handler as message 311 in msg.obj.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class SalonDetailErrorListener implements Response.ErrorListener {

	final SalonDetailThread thread;

	SalonDetailErrorListener(SalonDetailThread thread_) {
		thread = thread_;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseMessage baseResponse = new BaseMessage(error);
		baseResponse.parse();
		Message message = new Message();
		message.what = 311;
		message.obj = baseResponse;
		// A delay of 0 queues the message at once on the handler's thread.
		thread.activity.uiHandler.sendMessageDelayed(message, 0);
	}

}
