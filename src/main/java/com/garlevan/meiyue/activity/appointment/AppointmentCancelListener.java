/*
 * Cancel button handler for the appointment screen: returns RESULT_FAIL with a "status" extra of
 * "fail" to the caller, then closes the screen with the reverse vertical slide animation.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

class AppointmentCancelListener implements View.OnClickListener {

	final AppointmentActivity activity;

	AppointmentCancelListener(AppointmentActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("status", "fail");
		// setResult has to come before finish so that the caller's onActivityResult receives this
		// code and extra.
		activity.setResult(AppointmentActivity.RESULT_FAIL, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in,
				R.anim.tran_y_pre_out);
	}
}
