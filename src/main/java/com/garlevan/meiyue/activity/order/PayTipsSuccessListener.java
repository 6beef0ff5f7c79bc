/*
 * Volley success callback for the tip payment request: wraps the raw network response in a
 * PrepayResponse, parses it and posts it to the activity's handler as message 641 for the UI
 * thread.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.garlevan.meiyue.api.response.PrepayResponse;

class PayTipsSuccessListener implements com.android.volley.Response.Listener<com.android.volley.NetworkResponse> {

	final PayTipsThread task;

	PayTipsSuccessListener(PayTipsThread task) {
		this.task = task;
	}

	@Override
	public void onResponse(com.android.volley.NetworkResponse response) {
		PrepayResponse message = new PrepayResponse(response);
		message.parse();

		Message msg = new Message();
		// pay tips request succeeded
		msg.what = 641;
		msg.obj = message;
		task.activity.handler.sendMessageDelayed(msg, 0);
	}
}
