package com.garlevan.meiyue.activity.order;

import android.view.View;

class BarberTipFiveListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	BarberTipFiveListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the barber's five tip flag. Turning it on posts 634; turning it off clears the
		// barber group instead.
		if (!activity.barberTip.isTipFive()) {
			activity.barberTip.setTipFive(true);
			activity.handler.sendEmptyMessage(634);
		} else {
			activity.barberTip.setTipFive(false);
			activity.barberExciteGroup.clearCheck();
		}
	}
}
