/*
 * Thread whose run only builds the password change captcha request with its success and error
 * listeners and adds it to the activity's Volley queue.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

/**
 * Load password change captcha image Thread.
 */
class PasswordCaptchaThread extends Thread {
	
	final PasswordChangeActivity activity;
	
	PasswordCaptchaThread (PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Width and height of 0 make Volley decode at full size; RGB_565 uses two bytes per pixel
		// and has no alpha.
		PasswordCaptchaImageRequest imageReq = new PasswordCaptchaImageRequest(this, activity.captchaUrl, new PasswordCaptchaSuccessListener(this), 
													   0, 0, Bitmap.Config.RGB_565, new PasswordCaptchaErrorListener(this));
		activity.requestQueue.add(imageReq);
	}
}
