package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class ResetStaffClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	ResetStaffClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		// Clears the staff confirmation and the selected id. The role stays unchanged.
		activity.orderStore.setReserved(false);
		activity.orderStore.setDuration(0L);
		activity.dialog.dismiss();
	}

}
