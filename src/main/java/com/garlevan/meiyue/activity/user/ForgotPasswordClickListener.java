/*
 * Opens the password retrieval screen when the forgot-password control on the login screen is
 * tapped, playing the vertical forward transition; the login activity stays open beneath it.
 */
package com.garlevan.meiyue.activity.user;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

/**
 * Holds only the owning login activity, which supplies the context and the transition call.
 */
class ForgotPasswordClickListener implements View.OnClickListener {

	final UserLoginActivity activity;

	ForgotPasswordClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PasswordRetriveActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.tran_y_next_in, R.anim.tran_y_next_out);
	}

}
