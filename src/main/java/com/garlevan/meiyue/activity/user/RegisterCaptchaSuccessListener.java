/*
 * Stores the decoded registration captcha bitmap on the activity, then posts message 301 so
 * RegisterHandler puts it into the captcha image view.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

/**
 * Http request success listener
 */
class RegisterCaptchaSuccessListener implements Response.Listener<Bitmap> {

	final RegisterCaptchaThread captchaTask;
	/**
	 * Construct method.
	 * @param captchaTask
	 */
	RegisterCaptchaSuccessListener(RegisterCaptchaThread captchaTask) {
		this.captchaTask = captchaTask;
	}
	
	@Override
	public void onResponse(final Bitmap response) {
		// This is set before posting, because handler case 301 reads this field.
		captchaTask.activity.captchaBitmap = response;
		Message msg = new Message();
		msg.what = 301; // captcha loaded
		captchaTask.activity.handler.sendMessageDelayed(msg, 0);
	}
}
