/*
 * Click handler that hides the keyboard, reads and validates the profile inputs, and lets the
 * activity check for changes only when validation passes.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class UserInfoModifyClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoModifyClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// Inputs are read before validateProfile runs. Only a result of 0 reaches checkChanges.
		activity.readInputs();
		if (activity.validateProfile() != 0) {
			// A non-zero result only logs here; nothing further runs.
			UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "The user input is not correct!");
		} else {
			activity.checkChanges();
		}
	}

}
