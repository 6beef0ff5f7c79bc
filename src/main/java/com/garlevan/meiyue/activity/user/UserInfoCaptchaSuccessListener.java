/*
 * Stores the user info captcha bitmap on the activity, then posts message 301 so the handler can
 * display it.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

class UserInfoCaptchaSuccessListener implements Response.Listener<Bitmap> {

	final UserInfoCaptchaThread thread;

	UserInfoCaptchaSuccessListener(UserInfoCaptchaThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(Bitmap response) {
		// Assigned before the message is sent, so the handler sees the new bitmap.
		thread.activity.captchaBitmap = response;
		Message msg = new Message();
		msg.what = 301;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
