/*
 * Handles a failed trade query from QueryPayThread. It marks the trade failed on the payment
 * manager, parses the Volley error into a BaseMessage, and sends that to the activity's handler as
 * message 701, which finishes the activity.
 */
package com.garlevan.meiyue.wxapi;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.manager.payment.TradeState;

class QueryPayErrorListener implements Response.ErrorListener {
    final QueryPayThread thread;
    QueryPayErrorListener(QueryPayThread thread) {
        this.thread = thread;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "Cancel order fail");        
        // Stored before the message so the failed state is set by the time the activity finishes.
        thread.activity.paymentManager.setTradeState(TradeState.EN_TRADE_FAILED);        
        BaseMessage message = new BaseMessage(error);
        message.parse();
        Message msg = new Message();
        msg.what = 701;
        msg.obj = message;
        thread.activity.handler.sendMessageDelayed(msg, 0);
    }
}
