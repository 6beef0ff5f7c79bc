/*
 * Queues the user info captcha image request on the activity's Volley queue; nothing else runs on
 * this thread.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

class UserInfoCaptchaThread extends Thread {

	final UserInfoShowActivity activity;

	UserInfoCaptchaThread(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// Width and height 0 leave the image unscaled, and RGB_565 decodes it without alpha.
		UserInfoCaptchaImageRequest request = new UserInfoCaptchaImageRequest(this, activity.captchaUrl,
				new UserInfoCaptchaSuccessListener(this), 0, 0, Bitmap.Config.RGB_565,
				new UserInfoCaptchaErrorListener(this));
		activity.requestQueue.add(request);
	}

}
