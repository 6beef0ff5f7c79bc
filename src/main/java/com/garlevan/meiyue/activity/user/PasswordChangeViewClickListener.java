/*
 * Click handler on the password change screen. It hides the keyboard when the view with id
 * id_ll_user_changepassword is tapped; clicks on any other view do nothing.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class PasswordChangeViewClickListener implements View.OnClickListener {
	
	final PasswordChangeActivity activity;
	
	PasswordChangeViewClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.id_ll_user_changepassword:
			activity.hideKeyboard(v);
			break;
		default:
			break;
		}
	}
}
