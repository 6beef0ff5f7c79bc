package com.garlevan.meiyue.activity.user;

import android.view.View;

class PasswordChangeResetClickListener implements View.OnClickListener {
	
	final PasswordChangeActivity activity;
	
	PasswordChangeResetClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the activity closes with its animation.
		activity.hideKeyboard(v);
		activity.finishWithAnimation();
	}
}
