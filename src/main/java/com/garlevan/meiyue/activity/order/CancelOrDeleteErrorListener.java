/*
 * Turns a failed cancel or delete request into message 608 for the order screen. The error is
 * wrapped and parsed as an OrderListMessage, then posted through the adapter's context, cast to
 * OrderActivity.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.OrderListMessage;

class CancelOrDeleteErrorListener implements Response.ErrorListener {
	final CancelOrDeleteThread owner;

	CancelOrDeleteErrorListener(CancelOrDeleteThread owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		OrderListMessage orderListMessage = new OrderListMessage(error);
		orderListMessage.parse();
		Message message = new Message();
		message.what = 608;
		message.obj = orderListMessage;
		((OrderActivity) this.owner.adapter.context).postMessage(message);
	}
}
