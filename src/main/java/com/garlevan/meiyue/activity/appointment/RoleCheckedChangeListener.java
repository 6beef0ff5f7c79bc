/*
 * Handles role tab changes from the nested radio group. The assistant button stores role 0 and
 * sends message 1, and the hairdresser button stores role 1 and sends message 2. Any other checked
 * id is ignored.
 */
package com.garlevan.meiyue.activity.appointment;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.view.NestRadioGroup;

class RoleCheckedChangeListener implements NestRadioGroup.CheckedChangeListener {

	final SalonInfoActivity activity;

	RoleCheckedChangeListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_assistant:
			// StaffItemClickListener reads this role to decide which staff list a row position
			// indexes.
			activity.orderStore.setRole(0L);
			activity.uiHandler
					.sendEmptyMessage(1);
			break;
		case R.id.rb_hairdresser:
			activity.orderStore.setRole(1L);
			activity.uiHandler
					.sendEmptyMessage(2);
			break;
		default:
			break;
		}

	}
}
