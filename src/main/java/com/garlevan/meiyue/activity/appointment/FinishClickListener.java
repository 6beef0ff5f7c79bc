/*
 * Closes SalonInfoActivity and plays the reverse vertical slide, the same transition
 * AppointmentCancelListener uses when it leaves.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

import com.garlevan.meiyue.R;

class FinishClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	FinishClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in,
				R.anim.tran_y_pre_out);
	}
}
