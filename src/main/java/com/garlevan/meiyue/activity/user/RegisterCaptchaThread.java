/*
 * Thread whose run only builds the registration captcha image request with its success and error
 * listeners and adds it to the activity's Volley queue.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

/**
 * Load user register captcha image Thread.
 */
class RegisterCaptchaThread extends Thread {
	
	final UserRegisterActivity activity;
	
	RegisterCaptchaThread (UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterCaptchaImageRequest imageReq = new RegisterCaptchaImageRequest(this, activity.captchaUrl, new RegisterCaptchaSuccessListener(this), 
													   0, 0, Bitmap.Config.RGB_565, new RegisterCaptchaErrorListener(this));
		activity.requestQueue.add(imageReq);
	}
}
