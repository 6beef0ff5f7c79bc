/*
 * Receives the decoded captcha bitmap, stores it on the password change activity, and posts
 * message 301 so the handler can show it.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

/**
 * Http request success listener
 */
class PasswordCaptchaSuccessListener implements Response.Listener<Bitmap> {

	final PasswordCaptchaThread captchaTask;
	/**
	 * Construct method.
	 * @param captchaTask
	 */
	PasswordCaptchaSuccessListener(PasswordCaptchaThread captchaTask) {
		this.captchaTask = captchaTask;
	}
	
	@Override
	public void onResponse(final Bitmap response) {
		// This must be set before the message is sent, because the handler reads the field rather
		// than the message.
		captchaTask.activity.captchaBitmap = response;
		Message msg = new Message();
		msg.what = 301; // captcha loaded
		captchaTask.activity.handler.sendMessageDelayed(msg, 0);
	}
}
