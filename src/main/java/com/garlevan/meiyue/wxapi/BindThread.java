/*
 * Runs off the calling thread to build and queue the WeChat bind request. It POSTs the JSON body
 * made from the auth response to the salon bind endpoint, with the session cookie when one exists.
 * The thread ends once the request is in the Volley queue. The outcome arrives later through
 * BindSuccessListener or BindErrorListener, both of which report back through the activity.
 */
package com.garlevan.meiyue.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class BindThread extends Thread {

    final WXEntryActivity activity;
    private final BaseResp resp;

    BindThread(WXEntryActivity activity, BaseResp resp) {
        this.activity = activity;
        this.resp = resp;
    }
    @Override
    public void run() {
        WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "bindInformReq thread enter");
        String connectURL = activity.service.getApiConfig().buildSalonUrl("salons/bindwx/");
        WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "send bindInformReq:" + connectURL);

        // method 1 = POST
        CookieRequest bindRequest = new CookieRequest(Request.Method.POST, connectURL,
                activity.buildBindBody(this.resp), new BindSuccessListener(this), new BindErrorListener(this));

        // The session cookie is attached only when one is stored. getSessionId must not return null,
        // or equals throws.
        String cookie = activity.service.getSessionManager().getSessionId();
        if (!cookie.equals("")) {
            bindRequest.setCookie(cookie);
        }
        // Queuing is the last step, so the cookie has to be set before this call.
        activity.volleyQueue.add(bindRequest);
        WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "getUserInfo exit");
    }
}
