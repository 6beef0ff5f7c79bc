/*
 * Volley success callback for order creation. It wraps the raw NetworkResponse in an EmptyMessage
 * and parses it. The parsed result goes as obj in message 320 to the activity's handler, so the
 * handler reads the outcome from the message.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.EmptyMessage;

class OrderCreateSuccessListener implements Response.Listener<NetworkResponse> {
	final OrderCreateThread owner;

	OrderCreateSuccessListener(OrderCreateThread owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		EmptyMessage result = new EmptyMessage(response);
		result.parse();

		Message emptyMessage = new Message();
		emptyMessage.what = 320;
		emptyMessage.obj = result;
		owner.activity.handler.sendMessageDelayed(emptyMessage, 0L);
	}
}
