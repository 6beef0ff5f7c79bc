package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.garlevan.meiyue.api.response.PrepayResponse;

/**
 * Parses the prepay response in the callback and passes it to the activity's handler as 641.
 */
class PayTipsSuccessListener implements com.android.volley.r.b<com.android.volley.k> {

	final PayTipsThread task;

	PayTipsSuccessListener(PayTipsThread task) {
		this.task = task;
	}

	@Override
	public void a(com.android.volley.k response) {
		PrepayResponse message = new PrepayResponse(response);
		message.parse();

		Message msg = new Message();
		// pay tips request succeeded
		msg.what = 641;
		msg.obj = message;
		// A delay of 0 just queues the message on the handler's thread.
		task.activity.handler.sendMessageDelayed(msg, 0);
	}
}
