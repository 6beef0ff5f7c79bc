/*
 * Volley error callback for the tip payment request: wraps the error in a BaseMessage, parses it
 * and posts it to the activity's handler as message 642 for the UI thread.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.garlevan.meiyue.api.response.BaseMessage;

class PayTipsErrorListener implements com.android.volley.Response.ErrorListener {

	final PayTipsThread task;

	PayTipsErrorListener(PayTipsThread task) {
		this.task = task;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		BaseMessage message = new BaseMessage(error);
		message.parse();

		Message msg = new Message();
		// pay tips request failed
		msg.what = 642;
		msg.obj = message;
		task.activity.handler.sendMessageDelayed(msg, 0);
	}
}
