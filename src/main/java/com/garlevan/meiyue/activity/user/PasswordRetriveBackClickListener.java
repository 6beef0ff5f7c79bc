/*
 * Back button handler for the password retrieval screen: it hides the keyboard, finishes the
 * activity and applies the tran_y_pre animations.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.R;

class PasswordRetriveBackClickListener implements View.OnClickListener {
	
	final PasswordRetriveActivity activity;
	
	PasswordRetriveBackClickListener(PasswordRetriveActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
        // This call comes right after finish so that it replaces the default exit transition.
        activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }
}
