package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirm button of the delete dialog. Starts the delete, then closes the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener {
	final OrderDeleteListener owner;
	private final Integer position;
	private final AlertDialog dialog;

	ConfirmDeleteListener(OrderDeleteListener owner, Integer position, AlertDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// false selects delete rather than cancel. position is the list position taken from the
		// row's tag.
		this.owner.adapter.cancelOrDeleteOrder(this.position, false);
		this.dialog.dismiss();
	}
}
