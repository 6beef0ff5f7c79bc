/*
 * Handles back on the user info screen. While editing, it leaves edit mode and the screen stays
 * open; otherwise it closes the screen with the vertical backward transition.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class UserInfoBackClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	UserInfoBackClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		if (activity.editing == true) {
			activity.exitEditMode();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
		}
	}

}
