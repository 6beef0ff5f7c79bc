package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.OrderListMessage;

/**
 * On success, adds any orders the server returned to the current list and tells the
 * activity which action finished.
 */
class CancelOrDeleteSuccessListener implements Response.Listener<NetworkResponse> {
	final CancelOrDeleteThread owner;
	private final Boolean cancel;

	CancelOrDeleteSuccessListener(CancelOrDeleteThread owner, Boolean cancel) {
		this.owner = owner;
		this.cancel = cancel;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		OrderListMessage orderListMessage = new OrderListMessage(response);
		orderListMessage.parse();
		// The order list is updated before the message is posted, so the handler already sees the
		// new list.
		this.owner.adapter.orderManager.updateOrders(orderListMessage.getOrders());
		Message message = new Message();
		if (this.cancel) {
			OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "Cancel order success");
			// 606 reports a cancel and 607 a delete; the parsed message travels in obj.
			message.what = 606;
		} else {
			OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "Delete order success");
			message.what = 607;
		}

		// The adapter's context must be an OrderActivity, or the cast below throws.
		message.obj = orderListMessage;
		((OrderActivity) this.owner.adapter.context).postMessage(message);
	}
}
