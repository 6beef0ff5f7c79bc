package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class FavoriteClickListener implements android.view.View.OnClickListener {
	final SalonInfoActivity activity;

	FavoriteClickListener(SalonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click alternates: the schedule when isLoading is false, the detail when true, then
		// the flag flips.
		if (!activity.isLoading) {
			activity.loadSchedule();
		} else {
			activity.loadDetail();
		}

		activity.isLoading = !activity.isLoading;
	}
}
