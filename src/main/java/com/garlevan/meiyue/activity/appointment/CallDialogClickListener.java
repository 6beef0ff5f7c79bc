package com.garlevan.meiyue.activity.appointment;

import android.util.Log;
import android.view.View;

class CallDialogClickListener implements View.OnClickListener {
	final SalonInfoActivity activity;

	CallDialogClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		Log.i(
				"com.garlevan.ygmy.activity.BarberShopInfoActivity",
				"click into call phone dialog");
		// Passes the salon telephone, not the salonIdText that the queries use.
		activity.showNegativeDialog(activity.salonPhone);
	}
}
