/*
 * Hides the soft keyboard when the login screen's root layout is tapped outside the inputs.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class LoginLayoutClickListener implements android.view.View.OnClickListener {

	final UserLoginActivity activity;

	LoginLayoutClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the root layout id acts; any other view that shares this listener is ignored.
		switch (v.getId()) {
		case R.id.id_ll_user_login:
			activity.hideKeyboard(v);
			break;
		default:
			break;
		}
	}
}
