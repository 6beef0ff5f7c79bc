/*
 * Saves edits on the user info screen when validateSmsUpdate passes; any nonzero result only logs
 * a debug line.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class UserInfoSaveClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoSaveClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		if (activity.validateSmsUpdate() != 0) {
			UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "The user input is not correct!");
		} else {
			// Called only after validation returned 0.
			activity.submitUpdate();
		}
	}

}
