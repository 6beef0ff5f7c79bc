/*
 * Closes the password-retrieval screen's messageDialog whenever the view this listener is set on
 * is clicked.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

/**Handle the dismiss click event. */
class DismissClickListener implements View.OnClickListener {

	final PasswordRetriveActivity activity;

	DismissClickListener(PasswordRetriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
	}
}
