/*
 * Builds the order-list GET request on a background thread, hands it to the page's Volley queue,
 * and then ends. The response and error listeners it creates receive this thread, so they can
 * reach the page's handler and OrderManager.
 */
package com.garlevan.meiyue.base.order.impl;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class OrderListRequestThread extends Thread {
    final OrderPage page;
    OrderListRequestThread(OrderPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "getOrderInfoReq thread enter");

        // The URL comes from OrderManager, which holds the tab status set by showProcessingOrders,
        // showCommentOrders or showAllOrders before this thread starts.
        String url = page.orderManager.buildOrderQueryUrl();
        OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "send getOrder:" + url);
        // 0 为 GET 请求
        CookieRequest request = new CookieRequest(Request.Method.GET, url,
                null, new OrderListResponseListener(this), new OrderListErrorListener(this));
        String cookie = page.service.getSessionManager().getSessionId();
        // The session cookie is attached only when a session id is present.
        if(!cookie.equals("")) {
            request.setCookie(cookie);
        }

        page.requestQueue.add(request);
        OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "getUserInfo exit");
    }
}
