/*
 * Runs on its own thread to send one PUT request that cancels or deletes the order at a list
 * position. It picks the URL from the order manager by the cancel flag. It builds a JSON body from
 * the order's id and its salon's id, attaches the session id as a cookie and queues the request.
 * Results come back through CancelOrDeleteSuccessListener and CancelOrDeleteErrorListener, which
 * reach the manager and page through this task's adapter field.
 */
package com.garlevan.meiyue.base.order.impl;

import org.json.JSONException;
import org.json.JSONStringer;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;
import com.garlevan.meiyue.model.Order;

class CancelOrDeleteOrderTask extends Thread {
        /**
         * Package-visible so both listeners can reach the order manager and the page through the
         * task.
         */
        final OrderListAdapter adapter;
		private final Boolean cancel;
		private final Integer position;

		CancelOrDeleteOrderTask(final OrderListAdapter adapter, final Boolean cancel,
                                final Integer position) {
            this.adapter = adapter;
			this.cancel = cancel;
			this.position = position;
		}

		@Override
		public void run() {
			OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "cancelOrDeleteOrderReq thread enter");
			String url;
			// True picks the cancel URL and false the delete URL; the same flag goes to the
			// success listener so its message code matches the request.
			if (cancel) {
				url = adapter.orderManager.getCancelUrl();
			} else {
				url = adapter.orderManager.getDeleteUrl();
			}

			JSONStringer stringer = new JSONStringer();
			try {
				stringer.object();
				// The position is looked up when the thread runs, against the list the manager
				// holds at that moment.
				Order order = adapter.orderManager.getOrderList().getOrder(position);
				stringer.key("orderid").value(order.getOrderId());
                stringer.key("salonid").value(order.getSalon().getSalonId());
				stringer.endObject();
				OrderListAdapter.logger.info("com.garlevan.ygmy.activity.OrderActivityAdatper", stringer.toString());
			} catch (JSONException e) {
				// If the JSON cannot be built, the thread ends without sending anything and
				// neither listener is ever called.
				return;
			}

			OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "send cancelOrDeleteOrderReq:" + url);
			CookieRequest request = new CookieRequest(Request.Method.PUT, url,
					stringer.toString(),
					new CancelOrDeleteSuccessListener(this, cancel),
					new CancelOrDeleteErrorListener(this));
			String cookie = adapter.service.getSessionManager().getSessionId();
			// Only a non-empty session id is attached as a cookie.
			if (!cookie.equals("")) {
				request.setCookie(cookie);
			}
			// Adding to the queue returns at once; the queue sends the request and calls its
			// listeners, not this thread.
			adapter.requestQueue.add(request);
			OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "getUserInfo exit");
		}

	}
