package com.garlevan.meiyue.activity.order;

import android.view.View;

class BarberTipThreeListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	BarberTipThreeListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the barber's three tip flag. Turning it on posts 633; turning it off clears the
		// barber group instead.
		if (!activity.barberTip.isTipThree()) {
			activity.barberTip.setTipThree(true);
			activity.handler.sendEmptyMessage(633);
		} else {
			activity.barberTip.setTipThree(false);
			activity.barberExciteGroup.clearCheck();
		}

	}
}
