package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

/**
 * Load user register captcha image Thread.
 */
class CaptchaImageThread extends Thread {
	
	final UserRegisterActivity activity;
	
	CaptchaImageThread (UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Zero maximum width and height keep the original size. RGB_565 uses 2 bytes per pixel and
		// has no alpha.
		CaptchaImageRequest2 imageReq = new CaptchaImageRequest2(this, activity.captchaUrl, new CaptchaImageSuccessListener(this), 
													   0, 0, Bitmap.Config.RGB_565, new CaptchaImageErrorListener(this));
		activity.requestQueue.add(imageReq);
	}
}
