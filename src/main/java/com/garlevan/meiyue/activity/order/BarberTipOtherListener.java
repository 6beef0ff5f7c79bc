package com.garlevan.meiyue.activity.order;

import android.view.View;

/**
 * Flips the barber rating check on each click. Unchecking also clears the selection in
 * barberExciteGroup. Both paths send 635 so focus follows the new state.
 */
class BarberTipOtherListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	BarberTipOtherListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.barberRating.isZeroRating()) {
			this.activity.barberRating.setZeroRating(true);
			this.activity.handler.sendEmptyMessage(635);
		} else {
			this.activity.barberRating.setZeroRating(false);
			this.activity.barberExciteGroup.clearCheck();
			this.activity.handler.sendEmptyMessage(635);
		}

	}
}
