/*
 * Asks the login activity to fetch a fresh captcha image on tap.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class LoginCaptchaClickListener implements View.OnClickListener {

	final UserLoginActivity activity;

	LoginCaptchaClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No input is read or checked first.
		activity.loadCaptcha();
	}

}
