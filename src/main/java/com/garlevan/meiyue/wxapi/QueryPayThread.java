package com.garlevan.meiyue.wxapi;

import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * Queries the trade state for returnKey with a GET. The thread returns once the request is queued,
 * and the result arrives through the listeners.
 */
class QueryPayThread extends Thread {

    final WXPayEntryActivity activity;
    private final String returnKey;

    QueryPayThread(WXPayEntryActivity activity, String returnKey) {
        this.activity = activity;
        this.returnKey = returnKey;
    }

    @Override
    public void run() {        
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "queryPayResult thread enter");
        String connectURL = activity.paymentManager.getTipsResultUrl(this.returnKey);
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "send queryPayResult:" + connectURL);        
        // method 0 = GET
        CookieRequest queryRequest = new CookieRequest(0, connectURL, null, new QueryPaySuccessListener(this), new QueryPayErrorListener(this));
        // The session cookie is attached only when one is stored. getSessionId must not return null,
        // or equals throws.
        String store = activity.service.getSessionManager().getSessionId();
        if (!store.equals("")) {
            queryRequest.setCookie(store);
        }
        activity.volleyQueue.add(queryRequest);
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "getUserInfo exit");
    }
}
