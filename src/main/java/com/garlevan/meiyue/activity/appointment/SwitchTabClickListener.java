/*
 * Dialog button that moves to the hairdresser role, but only when an assistant choice exists and a
 * hairdresser choice does not. Otherwise it just sends message 3. The dialog closes in both cases.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class SwitchTabClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	SwitchTabClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		if (activity.hasAssistantChoice && !activity.hasHairdresserChoice) {
			// Switch to the hairdresser role
			activity.dialog.dismiss();
			// Stores role 1 and swaps which radio button is clickable, so only the assistant tab
			// can be tapped again. It then sends message 2, the same message
			// RoleCheckedChangeListener sends for this role.
			activity.orderStore.setRole(1L);
			activity.hairdresserRadio.setClickable(false);
			activity.assistantRadio.setClickable(true);
			activity.uiHandler
					.sendEmptyMessage(2);
		} else {
			activity.dialog.dismiss();
			activity.uiHandler
					.sendEmptyMessage(3);
		}
	}
}
