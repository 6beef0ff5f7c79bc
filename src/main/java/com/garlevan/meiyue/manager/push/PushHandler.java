/*
 * Runs push registration when a message with what 100 arrives; any other what value goes straight
 * to the superclass.
 */
package com.garlevan.meiyue.manager.push;

import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 100:
			XGPushHelper.ygService.getPushManager().register();
			break;
		}

		super.handleMessage(msg);
	}
}
