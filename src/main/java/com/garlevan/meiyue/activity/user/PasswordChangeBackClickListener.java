/*
 * Back button handler for the password change screen: it hides the keyboard for the tapped view,
 * then closes the screen with its exit animation.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class PasswordChangeBackClickListener implements View.OnClickListener {
	
	final PasswordChangeActivity activity;
	
	PasswordChangeBackClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		activity.finishWithAnimation();
	}
}
