/*
 * Turns a failed cancel or delete request into a message with code 608 and posts it to the order
 * page, which it reaches through the task's adapter. The message object is an OrderListMessage
 * built from the VolleyError and parsed before it is posted.
 */
package com.garlevan.meiyue.base.order.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.OrderListMessage;

class CancelOrDeleteErrorListener implements Response.ErrorListener {
	final CancelOrDeleteOrderTask task;

	CancelOrDeleteErrorListener(final CancelOrDeleteOrderTask task) {
        this.task = task;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		OrderListMessage msg = new OrderListMessage(error);
		msg.parse();

		Message m = new Message();
		m.what = 608;
		m.obj = msg;
		task.adapter.orderPage.postMessage(m);
	}
}
