/*
 * Back button handler for the registration screen: it calls hideKeyboardIfActive, finishes the
 * activity and sets the tran_y_pre exit animation.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class RegisterBackClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;

	RegisterBackClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboardIfActive();
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
	}
}
