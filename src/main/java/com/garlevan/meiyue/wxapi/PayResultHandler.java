/*
 * Receives the payment outcome messages sent by the query listeners and by WXPayEntryActivity.
 * Both 700 and 701 log and finish the activity, leaving the trade state stored on the payment
 * manager as the result. Other codes are ignored.
 */
package com.garlevan.meiyue.wxapi;

import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
    final WXPayEntryActivity activity;
    PayResultHandler(WXPayEntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 700:{ // pay query succeeded
            WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "YGInnerMessage.MSG_PAY_WXPAY_QUERY_RESULT_SUCCESS");
            activity.finish();
            break;
        }
        case 701:{ // pay query failed
            WXPayEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "YGInnerMessage.MSG_PAY_WXPAY_QUERY_RESULT_FAILED");
            activity.finish();
            break;
        }
        default:
            break;
        }
    }
}
