/*
 * Handles a failed bind request from BindThread. It records the failed bind state on the
 * activity's payment manager, parses the Volley error into a BaseMessage, and hands that to the
 * activity's handler as message 721, which finishes the activity.
 */
package com.garlevan.meiyue.wxapi;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.manager.payment.WeixinBindState;

class BindErrorListener implements Response.ErrorListener {
    final BindThread thread;
    BindErrorListener(BindThread thread) {
        this.thread = thread;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "bindInformReq fail");        
        thread.activity.paymentManager.setBindState(WeixinBindState.EN_SALON_WEIXIN_BIND_FAILED);
        
        BaseMessage message = new BaseMessage(error);
        message.parse();
        Message msg = new Message();
        msg.what = 721;
        msg.obj = message;
        // A delay of 0 queues the message at once, like sendMessage.
        thread.activity.handler.sendMessageDelayed(msg, 0);
    }
}
