/*
 * Dialog button that tests the same choice flags as SwitchTabClickListener, with the branches
 * reversed. With an assistant choice and no hairdresser choice it only sends message 3. Otherwise
 * it clears the order back to the assistant role and sends message 1.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class ToggleTabClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	ToggleTabClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
			if (activity.hasAssistantChoice && !activity.hasHairdresserChoice) {
				activity.dialog.dismiss();
				activity.uiHandler
						.sendEmptyMessage(3);
			} else {
				// Reset the selection back to the assistant role
				activity.dialog.dismiss();
				activity.orderStore.setRole(0L);
				// The index is set to -1, which leaves no item selected in the order store.
				activity.orderStore.setIndex(-1);
				activity.assistantRadio.setClickable(false);
				activity.hairdresserRadio.setClickable(true);
				// Clears the assistant flag and zeroes the role count, as ResetStaffClickListener
				// does, so the assistant choice starts over.
				activity.orderStore.setAssistantChosen(false);
				activity.orderStore.setRoleCount(0L);
				activity.uiHandler
						.sendEmptyMessage(1);
			}
	}
}
