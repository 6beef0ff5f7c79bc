package com.garlevan.meiyue.activity.order;

import android.view.View;

/**
 * Flips the barber's other tip choice on each click. Unchecking also clears the selection in
 * barberExciteGroup. Both paths send 635 so focus follows the new state.
 */
class BarberTipOtherListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	BarberTipOtherListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.barberTip.isTipOther()) {
			this.activity.barberTip.setTipOther(true);
			this.activity.handler.sendEmptyMessage(635);
		} else {
			this.activity.barberTip.setTipOther(false);
			this.activity.barberExciteGroup.clearCheck();
			this.activity.handler.sendEmptyMessage(635);
		}

	}
}
