package com.garlevan.meiyue.activity.user;

import android.view.View;

class PasswordChangeCaptchaClickListener implements android.view.View.OnClickListener {

	final PasswordChangeActivity activity;

	PasswordChangeCaptchaClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// A tap only fetches a new captcha. No field is validated first.
		activity.fetchCaptcha();
	}

}
