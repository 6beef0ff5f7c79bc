/*
 * Volley error callback for order creation. It wraps the VolleyError in an EmptyMessage and parses
 * it. The parsed result goes as obj in message 319 to the activity's handler, with a 0 ms delay,
 * so the handler gets it on its next turn.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.EmptyMessage;

class OrderCreateErrorListener implements Response.ErrorListener {
	final OrderCreateThread owner;

	OrderCreateErrorListener(OrderCreateThread owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		EmptyMessage result = new EmptyMessage(error);
		result.parse();

		Message emptyMessage = new Message();
		emptyMessage.what = 319;
		emptyMessage.obj = result;
		owner.activity.handler.sendMessageDelayed(emptyMessage, 0L);
	}
}
