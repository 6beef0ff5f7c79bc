package com.garlevan.meiyue.activity.order;

import android.view.View;

class BarberTipFiveListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	BarberTipFiveListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the barber's rank-5 flag. Turning it on posts 634; turning it off clears the
		// barber group instead.
		if (!activity.barberRating.isRank5()) {
			activity.barberRating.setRank5(true);
			activity.handler.sendEmptyMessage(634);
		} else {
			activity.barberRating.setRank5(false);
			activity.barberExciteGroup.clearCheck();
		}
	}
}
