package com.garlevan.meiyue.activity.user;

import android.view.View;

class UserInfoCaptchaClickListener implements View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoCaptchaClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Closes the keyboard first, then hands off to loadCaptcha.
		activity.hideKeyboard(v);
		activity.loadCaptcha();
	}
}
