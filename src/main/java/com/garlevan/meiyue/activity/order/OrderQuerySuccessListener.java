/*
 * Parses a successful order query response; on a zero result it stores the orders in the
 * activity's order manager and posts 603, otherwise it posts 180.
 */
package com.garlevan.meiyue.activity.order;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.OrderListMessage;

class OrderQuerySuccessListener implements Response.Listener<NetworkResponse>{
	final OrderQueryThread requestThread;
	OrderQuerySuccessListener(final OrderQueryThread requestThread) {
		this.requestThread = requestThread;
	}
	@Override
	public void onResponse(NetworkResponse response) {
		OrderListMessage message = new OrderListMessage(response);
		int ret = message.parse();
		// 解析成功，更新订单列表并显示
		if (ret == 0) {
			// Orders are stored before 603 is posted, so the handler sees the new list.
			requestThread.activity.orderManager.updateOrders(message.getOrders());
			requestThread.activity.handler.sendEmptyMessage(603);
		} else {
			// 解析失败，提示获取数据失败
			requestThread.activity.handler.sendEmptyMessage(180);
		}
	}
}
