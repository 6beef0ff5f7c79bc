package com.garlevan.meiyue.activity.user;

import android.view.View;

class PasswordChangeSubmitClickListener implements android.view.View.OnClickListener {

	final PasswordChangeActivity activity;

	PasswordChangeSubmitClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// Submitting only fetches a captcha here. No field is validated first.
		activity.fetchCaptcha();
	}

}
