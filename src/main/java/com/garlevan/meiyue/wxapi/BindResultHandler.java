/*
 * Receives the bind outcome messages sent by the bind listeners and by WXEntryActivity. Both 720
 * and 721 only log and finish the activity, so the outcome itself is carried by the bind state
 * already stored on the payment manager. Other codes are ignored.
 */
package com.garlevan.meiyue.wxapi;

import android.os.Handler;
import android.os.Message;

class BindResultHandler extends Handler {
    final WXEntryActivity activity;
    BindResultHandler(WXEntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 720:{ // bind succeeded
            WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "YGInnerMessage.MSG_SALON_WEIXIN_BINDER_SUCCESS");
            activity.finish();
            break;
        }
        case 721:{ // bind failed
            WXEntryActivity.logger.debug("com.garlevan.ygmy.wxapi.WXEntryActivity", "YGInnerMessage.MSG_SALON_WEIXIN_BINDER_FAILED");
            activity.finish();
            break;
        }
        default:
            break;
        }
    }
}
