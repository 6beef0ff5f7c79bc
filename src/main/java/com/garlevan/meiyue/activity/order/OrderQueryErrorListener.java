/*
 * Turns a failed order list request into message 605 for the order activity's handler. The Volley
 * error is wrapped in an OrderListMessage and parsed first, so the handler can read its error code
 * and pick the toast text.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.OrderListMessage;

class OrderQueryErrorListener implements Response.ErrorListener{
	final OrderQueryThread requestThread;
	OrderQueryErrorListener(final OrderQueryThread requestThread) {
		this.requestThread = requestThread;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		OrderListMessage message = new OrderListMessage(error);
		message.parse();
		Message handlerMsg = new Message();
		handlerMsg.what = 605;
		handlerMsg.obj = message;
		requestThread.activity.handler.sendMessageDelayed(handlerMsg, 0L);
	}
	
}
