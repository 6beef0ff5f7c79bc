package com.garlevan.meiyue.activity.user;

import android.view.View;

/**
 * Captcha refresh button click listener.
 */
class CaptchaRefreshClickListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	CaptchaRefreshClickListener(UserRegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every click starts a new captcha load.
		activity.loadCaptcha();
	}
}
