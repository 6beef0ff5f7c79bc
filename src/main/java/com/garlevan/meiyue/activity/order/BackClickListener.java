/*
 * Back button handler: hides the soft keyboard for the tapped view, then finishes the order
 * screen.
 */
package com.garlevan.meiyue.activity.order;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	BackClickListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		activity.finish();
	}
}
