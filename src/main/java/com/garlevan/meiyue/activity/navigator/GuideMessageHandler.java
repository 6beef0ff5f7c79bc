/*
 * Handler bound to the main looper that turns guide activity message codes into navigation
 * actions. A message with what 1 starts route guidance on the activity, and what 2 hides the
 * navigation SDK's customized layer.
 */
package com.garlevan.meiyue.activity.navigator;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class GuideMessageHandler extends Handler {

    final BNGuideActivity activity;

    GuideMessageHandler(BNGuideActivity activity, Looper mainLooper) {
        super(mainLooper);

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value fall through the switch and are dropped without
        // effect.
        switch (msg.what) {
            // start the route guidance
            case 1:
                this.activity.startGuide();
                break;

            // hide the customized layer
            case 2:
                BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                break;
        }

    }
}
