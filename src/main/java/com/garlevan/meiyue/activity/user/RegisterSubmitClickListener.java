/*
 * Submit handler for registration: it calls register only when validateSmsCode returns 0;
 * otherwise it logs the rejected input and stops.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	RegisterSubmitClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateSmsCode() != 0) {
			UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "User input is not correct.");
			return;
		}
		activity.register();
	}
}
