/*
 * Builds and queues a PUT request that cancels or deletes one order, working off the calling
 * thread. The cancel flag picks the URL and the message code the success listener posts. The
 * position picks the order whose id and salon id form the JSON body. Results come back through
 * CancelOrDeleteSuccessListener and CancelOrDeleteErrorListener, which post to the order activity.
 */
package com.garlevan.meiyue.activity.order;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;
import com.garlevan.meiyue.model.Order;

import org.json.JSONException;
import org.json.JSONStringer;

class CancelOrDeleteThread extends Thread {
	final OrderListAdapter adapter;
	private final Boolean cancel;
	private final Integer position;

	CancelOrDeleteThread(OrderListAdapter adapter, Boolean cancel, Integer position) {
		this.adapter = adapter;
		this.cancel = cancel;
		this.position = position;
	}

	@Override
	public void run() {
		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "cancelOrDeleteOrderReq thread enter");
		String url;
		if (this.cancel) {
			url = this.adapter.orderManager.getCancelUrl();
		} else {
			url = this.adapter.orderManager.getDeleteUrl();
		}

		JSONStringer stringer = new JSONStringer();

		try {
			stringer.object();
			// position is used as a list index; the server order and salon ids are read from the
			// Order found there.
			Order order = this.adapter.orderManager.getOrderList().getOrder(this.position);
			stringer.key("orderid").value(order.getOrderId());
			stringer.key("salonid").value(order.getSalon().getSalonId());
			stringer.endObject();
			OrderListAdapter.logger.info("com.garlevan.ygmy.activity.OrderActivityAdatper", stringer.toString());
		} catch (JSONException e) {
			// If the body cannot be built, the thread ends without sending anything, and neither
			// listener is ever called.
			return;
		}

		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper",
				"send cancelOrDeleteOrderReq:" + url);
		CookieRequest request = new CookieRequest(Request.Method.PUT, url, stringer.toString(),
				new CancelOrDeleteSuccessListener(this, this.cancel), new CancelOrDeleteErrorListener(this));
		String cookie = this.adapter.service.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}

		// The thread does not wait for the reply; Volley runs the request and calls one of the two
		// listeners after this thread has ended.
		this.adapter.requestQueue.add(request);
	}
}
