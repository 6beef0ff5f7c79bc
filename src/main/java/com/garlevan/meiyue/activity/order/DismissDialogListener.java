/*
 * Dismisses the given dialog on click and does nothing else, so the order list is left as it was.
 */
package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final OrderDeleteListener owner;
	private final AlertDialog dialog;

	DismissDialogListener(OrderDeleteListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
