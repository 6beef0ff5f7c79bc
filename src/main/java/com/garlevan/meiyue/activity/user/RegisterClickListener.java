/*
 * Switches from the login screen to the registration screen.
 */
package com.garlevan.meiyue.activity.user;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

class RegisterClickListener implements View.OnClickListener {

	final UserLoginActivity activity;

	RegisterClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserRegisterActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.tran_y_next_in, R.anim.tran_y_next_out);
		// Finishing after starting the registration screen takes login off the back stack, so
		// pressing back from registration does not return to it.
		activity.finish();
	}

}
