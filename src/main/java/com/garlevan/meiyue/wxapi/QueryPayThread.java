package com.garlevan.meiyue.wxapi;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * Queries the trade state for orderId with a GET. The thread returns once the request is queued,
 * and the result arrives through the listeners.
 */
class QueryPayThread extends Thread {

    final WXPayEntryActivity activity;
    private final String orderId;

    QueryPayThread(WXPayEntryActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {        
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "queryPayResult thread enter");
        String connectURL = activity.paymentManager.getTipsResultUrl(this.orderId);
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "send queryPayResult:" + connectURL);        
        // method 0 = GET
        CookieRequest queryRequest = new CookieRequest(Request.Method.GET, connectURL, null, new QueryPaySuccessListener(this), new QueryPayErrorListener(this));
        // The session cookie is attached only when one is stored. getSessionId must not return null,
        // or equals throws.
        String cookie = activity.service.getSessionManager().getSessionId();
        if (!cookie.equals("")) {
            queryRequest.setCookie(cookie);
        }
        activity.volleyQueue.add(queryRequest);
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "getUserInfo exit");
    }
}
