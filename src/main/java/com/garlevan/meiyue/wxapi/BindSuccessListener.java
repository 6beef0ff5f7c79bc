/*
 * Handles a successful bind response without reading its body: it sets the bind state to success
 * and sends message 720 to the activity's handler, which finishes the activity.
 */
package com.garlevan.meiyue.wxapi;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.manager.payment.WeixinBindState;

class BindSuccessListener implements Response.Listener<NetworkResponse> {
    final BindThread thread;
    BindSuccessListener(BindThread thread) {
        this.thread = thread;
    }
    @Override
    public void onResponse(NetworkResponse response) {
        WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "bindInformReq success");        
        // The state is stored before the message is sent, so it is in place when the activity
        // finishes.
        thread.activity.paymentManager.setBindState(WeixinBindState.EN_SALON_WEIXIN_BIND_SUCCESS);
        thread.activity.handler.sendEmptyMessage(720);    
    }
}
