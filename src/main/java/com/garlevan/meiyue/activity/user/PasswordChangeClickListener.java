/*
 * Opens the password change screen from the user info screen, hiding the keyboard first and using
 * the horizontal forward transition. The user info screen stays open beneath it.
 */
package com.garlevan.meiyue.activity.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;

class PasswordChangeClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	PasswordChangeClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		Intent intent;
		Log.i("com.garlevan.ygmy.activity.UserInfoActivity", "click into ResetPasswordActivity");
		// The Intent carries no extras.
		intent = new Intent(activity, PasswordChangeActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
	}

}
