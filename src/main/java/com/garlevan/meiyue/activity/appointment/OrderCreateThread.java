/*
 * Builds a POST to the salon "orders/create/" URL with the body from buildCreateRequest. It
 * attaches a cookie made of the session id and the ssn id joined by ";", then queues the request.
 * run only enqueues; Volley sends the request and delivers the result to the success and error
 * listeners made here.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * 生成订单线程
 */
class OrderCreateThread extends Thread {
    final OrderGeneratorActivity activity;

    OrderCreateThread(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieRequest cr = new CookieRequest(Request.Method.POST, activity.ygService.getApiConfig().buildSalonUrl("orders/create/"), activity.buildCreateRequest(),
                new OrderCreateSuccessListener(this), new OrderCreateErrorListener(this));
        String cookie = activity.ygService.getSessionManager().getSessionId() + ";" + activity.ygService.getSessionManager().getSsnId();
        if (!cookie.equals("")) {
            cr.setCookie(cookie);
        }
        activity.requestQueue.add(cr);
    }
}
