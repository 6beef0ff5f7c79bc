/*
 * A main-thread handler for the splash. MSG_INIT starts preloading, then creates and runs the
 * update check with the activity's callback. Message 772 finishes the splash, opens nextIntent
 * with the forward transition and sets jumped, so later 772 messages do nothing. Any exception in
 * either case is logged at debug level and swallowed.
 */
package com.garlevan.meiyue.activity.main;

import android.os.Handler;
import android.os.Message;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.update.UpdateManager;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case SplashActivity.MSG_INIT:
					activity.startPreloading();
					activity.updateManager = new UpdateManager(activity.context, activity.callback);
					activity.updateManager.checkForUpdate();
					break;
				case 772:
					if (!activity.jumped) {
						activity.finish();
						activity.startActivity(activity.nextIntent);
						activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
						activity.jumped = true;
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			SplashActivity.logger.debug("com.garlevan.ygmy.activity.SplashActivity", "error e:" + e);
		}
	}
}
