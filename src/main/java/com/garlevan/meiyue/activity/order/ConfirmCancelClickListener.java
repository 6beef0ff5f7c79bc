/*
 * Handles the yes answer in the cancel dialog. It asks the owning adapter to cancel the order at
 * the stored position, with isCancel true, and then closes the dialog.
 */
package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
	
	final CancelClickListener owner;
	private final Integer position;
	private final AlertDialog dialog;
	
	ConfirmCancelClickListener(CancelClickListener owner, Integer position, AlertDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.adapter.cancelOrDeleteOrder(position, true);
		
		dialog.dismiss();
	}
}
