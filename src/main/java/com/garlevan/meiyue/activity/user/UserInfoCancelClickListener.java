/*
 * Click handler for the user info screen that first hides the soft keyboard for the clicked view,
 * then asks the activity to leave edit mode.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class UserInfoCancelClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoCancelClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// This leaves edit mode without submitting anything.
		activity.exitEditMode();
	}

}
