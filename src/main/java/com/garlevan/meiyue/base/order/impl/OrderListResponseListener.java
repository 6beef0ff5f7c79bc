/*
 * Handles a successful order-list response. The body is parsed into an OrderListMessage, whose
 * orders are stored in OrderManager before message 603 is posted; a parse failure posts 180
 * instead.
 */
package com.garlevan.meiyue.base.order.impl;

import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.garlevan.meiyue.api.response.OrderListMessage;

class OrderListResponseListener implements Response.Listener<NetworkResponse> {
    final OrderListRequestThread requestThread;

    OrderListResponseListener(OrderListRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "Query order info  success");
        OrderListMessage orderListMessage = new OrderListMessage(response);
        // 0 表示解析成功
        if (orderListMessage.parse() == 0) {
            // This must come before 603 is sent, because the handler for 603 reads the list back
            // from OrderManager and not from the message.
            requestThread.page.orderManager.updateOrders(orderListMessage.getOrders());
            requestThread.page.messageHandler.sendEmptyMessage(603);
        } else {
            requestThread.page.messageHandler.sendEmptyMessage(180);
        }
    }
}
