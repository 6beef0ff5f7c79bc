/*
 * A handler that, on any message, clears MainActivity's static backPressed flag, which closes the
 * double-back exit window.
 */
package com.garlevan.meiyue.activity.main;

import android.os.Handler;
import android.os.Message;

class MainExitHandler extends Handler {
	final MainActivity activity;

	MainExitHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MainActivity.backPressed = false;
	}
}
