package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirm button of the delete dialog. Starts the delete, then closes the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener {
	final OrderDeleteListener owner;
	private final Integer orderId;
	private final AlertDialog dialog;

	ConfirmDeleteListener(OrderDeleteListener owner, Integer orderId, AlertDialog dialog) {
		this.owner = owner;
		this.orderId = orderId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// false selects delete rather than cancel. orderId is the list position taken from the
		// row's tag.
		this.owner.adapter.cancelOrDeleteOrder(this.orderId, Boolean.valueOf(false));
		this.dialog.dismiss();
	}
}
