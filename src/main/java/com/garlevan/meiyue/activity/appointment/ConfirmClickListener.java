/*
 * Confirms the hairdresser role from a dialog. It stores role 1 and locks the hairdresser radio
 * button. It then sends message 2 to the activity's handler and closes the shared dialog.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	ConfirmClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		activity.orderStore.setRole(1L);
		// Makes the hairdresser button non-clickable, since that role is now active. The same role
		// and message pair is used by RoleCheckedChangeListener and SwitchTabClickListener.
		activity.hairdresserRadio.setClickable(false);
		activity.uiHandler
				.sendEmptyMessage(2);
		activity.dialog.dismiss();
	}
}
