/*
 * Handles a successful cancel or delete response. It parses the response into an OrderListMessage
 * and hands the parsed orders to the manager's updateOrders. It then posts the message to the
 * order page with code 606 after a cancel or 607 after a delete.
 */
package com.garlevan.meiyue.base.order.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.garlevan.meiyue.api.response.OrderListMessage;

class CancelOrDeleteSuccessListener implements Response.Listener<NetworkResponse> {
		final CancelOrDeleteOrderTask task;
		/**
		 * The same flag the task used to pick its URL, so the posted code always matches the
		 * request that was sent.
		 */
		private final Boolean cancel;

		CancelOrDeleteSuccessListener(final CancelOrDeleteOrderTask task, final Boolean cancel) {
            this.task = task;
			this.cancel = cancel;
		}

		@Override
		public void onResponse(NetworkResponse response) {
			OrderListMessage msg = new OrderListMessage(response);
			msg.parse();
			// The list is updated before the message is posted, so the page already sees the new
			// orders when it handles the message.
			task.adapter.orderManager.updateOrders(msg.getOrders());
			Message m = new Message();
			if (cancel) {
				OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "Cancel order success");
				m.what = 606;
			} else {
				OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "Delete order success");
				m.what = 607;
			}
			m.obj = msg;
			task.adapter.orderPage.postMessage(m);
		}
	}
