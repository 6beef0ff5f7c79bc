/*
 * Logs the user out from the user info screen: it clears the session, replaces the stored user
 * with an empty one, and closes the screen.
 */
package com.garlevan.meiyue.activity.user;

import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.model.UserInfo;

class LogoutClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	LogoutClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		Log.i("com.garlevan.ygmy.activity.UserInfoActivity", "exit");
		activity.service.getSessionManager().clearSession();
		// A new empty UserInfo is stored in both the activity and the user manager, so neither
		// keeps the logged-out user's fields.
		activity.userModel = new UserInfo();
		activity.service.getUserManager().setUserInfo(activity.userModel);
		activity.finish();
		// Uses the horizontal backward transition.
		activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

}
