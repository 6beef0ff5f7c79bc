/*
 * Handles a completed trade query by parsing the response into a TradeQueryResponse. It stores
 * success on the payment manager only when the reported trade state is exactly SUCCESS, and failed
 * otherwise. In both cases it sends message 700, which finishes the activity.
 */
package com.garlevan.meiyue.wxapi;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.TradeQueryResponse;
import com.garlevan.meiyue.manager.payment.TradeState;

class QueryPaySuccessListener implements Response.Listener<NetworkResponse> {
    final QueryPayThread thread;
    QueryPaySuccessListener(QueryPayThread thread) {
        this.thread = thread;
    }
    @Override
    public void onResponse(NetworkResponse response) {
        WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "queryPayResult success");        
        TradeQueryResponse queryResponse = new TradeQueryResponse(response);
        queryResponse.parse();
        // Case-sensitive exact match, so any other value, a lowercase one included, is stored as
        // failed.
        if (queryResponse.getTradeState().equals("SUCCESS")) {
            thread.activity.paymentManager.setTradeState(TradeState.EN_TRADE_SUCCESS);
        } else {
            thread.activity.paymentManager.setTradeState(TradeState.EN_TRADE_FAILED);
        }

        // Sent for both outcomes, so 700 means the query was answered, not that the payment
        // succeeded.
        thread.activity.handler.sendEmptyMessage(700);

    }
}
