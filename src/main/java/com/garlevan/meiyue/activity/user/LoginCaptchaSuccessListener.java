/*
 * Stores a downloaded login captcha bitmap on the activity and signals the handler with message
 * 301 to display it.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

class LoginCaptchaSuccessListener implements Response.Listener<Bitmap> {

	final LoginCaptchaThread thread;

	LoginCaptchaSuccessListener(LoginCaptchaThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(Bitmap response) {
		// The bitmap is set before the message is sent, so the handler reads it when it handles
		// 301.
		thread.activity.captchaBitmap = response;
		Message msg = new Message();
		msg.what = 301;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
