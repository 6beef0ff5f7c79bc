package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class ResetStaffClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	ResetStaffClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		// Clears the assistant choice and the role count. The role stays unchanged.
		activity.orderStore.setAssistantChosen(false);
		activity.orderStore.setRoleCount(0L);
		activity.dialog.dismiss();
	}

}
