/*
 * Confirm button handler for password change. It hides the keyboard and reads the inputs into the
 * activity, then submits only when validateInput returns 0; any other result is logged and the
 * click ends.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class PasswordChangeConfirmClickListener implements View.OnClickListener {
	
	final PasswordChangeActivity activity;
	
	PasswordChangeConfirmClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		activity.readInputs();
		if (activity.validateInput() != 0) {
			PasswordChangeActivity.logger.debug("com.garlevan.ygmy.activity.PasswordChangeActivity", "The user input is not correct!");
			return;
		}
		activity.submitPasswordChange();
	}

}
