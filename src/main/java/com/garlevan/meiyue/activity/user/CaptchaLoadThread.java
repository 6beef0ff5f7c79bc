package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

class CaptchaLoadThread extends Thread {

	final UserLoginActivity activity;

	CaptchaLoadThread(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// Sizes 0 and 0 keep the full size. At RGB_565 a 120x40 captcha takes 120*40*2 = 9600
		// bytes.
		CaptchaImageRequest request = new CaptchaImageRequest(this, activity.captchaUrl,
				new CaptchaLoadSuccessListener(this), 0, 0, Bitmap.Config.RGB_565,
				new CaptchaLoadErrorListener(this));
		activity.requestQueue.add(request);
	}

}
