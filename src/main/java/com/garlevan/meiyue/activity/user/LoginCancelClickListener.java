/*
 * Closes the login screen when cancel is tapped, hiding the keyboard first and playing the
 * vertical backward transition.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class LoginCancelClickListener implements android.view.View.OnClickListener {

	final UserLoginActivity activity;

	LoginCancelClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Runs before finish, while the activity's views are still attached.
		activity.hideKeyboardIfActive();
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
	}

}
