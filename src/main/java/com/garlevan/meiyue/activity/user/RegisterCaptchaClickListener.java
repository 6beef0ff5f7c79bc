/*
 * Refresh handler for the registration captcha; each click calls the activity's loadCaptcha once.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

/**
 * Captcha refresh button click listener.
 */
class RegisterCaptchaClickListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	RegisterCaptchaClickListener(UserRegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadCaptcha();
	}
}
