/*
 * Background thread that checks for the shared service instance every 500 ms and stores it on the
 * splash activity. Once it is non-null, the thread sends MSG_INIT to the activity's handler and
 * ends.
 */
package com.garlevan.meiyue.activity.main;

import android.os.SystemClock;

import com.garlevan.meiyue.service.YGService;

class ServiceWaitThread extends Thread {

    final SplashActivity activity;

    ServiceWaitThread(SplashActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void run() {

        // poll until the service instance is available
        while (true) {
            activity.service = YGService.getInstance();

            if (null != activity.service) {
                activity.handler.sendEmptyMessage(SplashActivity.MSG_INIT);
                break;
            } else {
                // The loop has no timeout. If getInstance keeps returning null, the thread keeps
                // sleeping and never sends MSG_INIT.
                SystemClock.sleep(500);
            }
        }
    }
}
