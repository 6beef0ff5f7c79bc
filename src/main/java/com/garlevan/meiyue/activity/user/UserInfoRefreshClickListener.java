package com.garlevan.meiyue.activity.user;

import android.view.View;

class UserInfoRefreshClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoRefreshClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// This leaves edit mode without submitting anything.
		activity.exitEditMode();
	}

}
