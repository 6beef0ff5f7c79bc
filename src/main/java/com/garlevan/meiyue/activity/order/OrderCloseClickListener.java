/*
 * Closes the order screen; the slide animation is set right after finish so that it applies to
 * this exit.
 */
package com.garlevan.meiyue.activity.order;

import android.view.View;

import com.garlevan.meiyue.R;

class OrderCloseClickListener implements View.OnClickListener{
	final OrderActivity activity;
	OrderCloseClickListener(OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
	}
}
