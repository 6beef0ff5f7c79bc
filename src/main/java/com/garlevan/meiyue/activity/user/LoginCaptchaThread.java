/*
 * Queues the login captcha image request; the download itself runs on Volley's queue, not on this
 * thread.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

class LoginCaptchaThread extends Thread {

	final UserLoginActivity activity;

	LoginCaptchaThread(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// A width and height of 0 ask Volley not to scale the image, and RGB_565 decodes it
		// without alpha.
		LoginCaptchaImageRequest request = new LoginCaptchaImageRequest(this, activity.captchaUrl,
				new LoginCaptchaSuccessListener(this), 0, 0, Bitmap.Config.RGB_565,
				new LoginCaptchaErrorListener(this));
		activity.requestQueue.add(request);
	}

}
