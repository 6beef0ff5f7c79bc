/*
 * Click handler that closes the registration screen's dialog by calling dismiss on the activity's
 * dialog field.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;
	
	DismissDialogClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
