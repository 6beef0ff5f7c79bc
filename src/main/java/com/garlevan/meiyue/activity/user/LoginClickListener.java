/*
 * Reads the login form, validates it, and starts the login request only when validation passes.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {

	final UserLoginActivity activity;

	LoginClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// The phone, password and captcha values are trimmed and stored on the activity before
		// validateInput runs, so validation and buildLoginJson both read them.
		activity.username = activity.phoneInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString().trim();
		activity.verifyCode = activity.captchaInput.getText().toString().trim();
		// Any nonzero result stops the login; only the debug line is logged.
		if (activity.validateInput() != 0) {
			UserLoginActivity.logger.debug("com.garlevan.ygmy.activity.LoginActivity", "User input is not correct.");
		} else {
			activity.login();
		}
	}

}
