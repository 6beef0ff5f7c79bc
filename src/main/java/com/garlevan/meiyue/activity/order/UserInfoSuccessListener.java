package com.garlevan.meiyue.activity.order;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.OrderListMessage;

class UserInfoSuccessListener implements Response.Listener<NetworkResponse>{
	final UserInfoRequestThread requestThread;
	UserInfoSuccessListener(final UserInfoRequestThread requestThread) {
		this.requestThread = requestThread;
	}
	@Override
	public void onResponse(NetworkResponse response) {
		int ret;
		OrderListMessage message = null;

		message = new OrderListMessage(response);
		ret = message.parse();
		// 解析成功，更新订单列表并显示
		if (ret == 0) {
			requestThread.activity.orderManager.updateOrders(message.getOrders());
			requestThread.activity.handler.sendEmptyMessage(603);
		} else {
			// 解析失败，提示获取数据失败
			requestThread.activity.handler.sendEmptyMessage(180);
		}
		return;
	
	}
}
