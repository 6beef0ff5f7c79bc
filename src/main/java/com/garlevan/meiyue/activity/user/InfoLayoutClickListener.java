/*
 * Hides the soft keyboard through the activity when the view with id id_ll_user_info_show is
 * clicked; clicks from views with any other id are ignored.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class InfoLayoutClickListener implements View.OnClickListener {

	final UserInfoShowActivity activity;

	InfoLayoutClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_ll_user_info_show:
			activity.hideKeyboard(v);

			break;

		default:
			break;
		}
	}
}
