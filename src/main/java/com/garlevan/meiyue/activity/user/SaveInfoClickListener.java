package com.garlevan.meiyue.activity.user;

import android.view.View;

class SaveInfoClickListener implements View.OnClickListener {

	final UserInfoShowActivity activity;

	SaveInfoClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Closes the keyboard first, then hands off to loadEditableFields.
		activity.hideKeyboard(v);
		activity.loadEditableFields();
	}
}
