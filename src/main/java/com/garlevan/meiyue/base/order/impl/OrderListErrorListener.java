/*
 * Turns a failed order-list request into message 605 on the order page's handler. The VolleyError
 * is wrapped in an OrderListMessage and parsed. That message travels as msg.obj, where
 * OrderMessageHandler casts it to BaseMessage to read its error code.
 */
package com.garlevan.meiyue.base.order.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.OrderListMessage;

class OrderListErrorListener implements Response.ErrorListener {
    final OrderListRequestThread requestThread;
    OrderListErrorListener(OrderListRequestThread thread) {
        this.requestThread = thread;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "Query user info fail");
        OrderListMessage errorMessage = new OrderListMessage(error);
        errorMessage.parse();
        Message handlerMessage = new Message();
        handlerMessage.what = 605;
        handlerMessage.obj = errorMessage;
        requestThread.page.messageHandler.sendMessageDelayed(handlerMessage, 0);
    }
}
