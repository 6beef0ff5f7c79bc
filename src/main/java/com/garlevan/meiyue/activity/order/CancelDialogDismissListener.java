/*
 * Closes the cancel confirmation dialog when the user answers no, so no request is started and the
 * order stays as it is.
 */
package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogDismissListener implements View.OnClickListener {

	final CancelClickListener owner;
	private final AlertDialog dialog;
	CancelDialogDismissListener(CancelClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
