package com.garlevan.meiyue.activity.user;

import android.view.View;

class RefreshCaptchaClickListener implements View.OnClickListener {

	final UserLoginActivity activity;

	RefreshCaptchaClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The previous captcha image stays shown until 301 arrives.
		activity.loadCaptcha();
	}

}
