/*
 * Closes the SalonInfoActivity's shared dialog when clicked, and does nothing else.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	DismissDialogClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
