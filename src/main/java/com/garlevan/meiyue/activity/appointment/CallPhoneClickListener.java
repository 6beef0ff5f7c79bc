/*
 * Dials the number shown in a given TextView. It first closes the activity's shared dialog, then
 * starts a call intent for that text.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class CallPhoneClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;
	private final TextView phoneView;

	CallPhoneClickListener(SalonInfoActivity activity_, TextView phone_) {
		activity = activity_;
		phoneView = phone_;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
		// ACTION_CALL places the call directly rather than opening the dialer, so the app needs
		// the CALL_PHONE permission. The text is read at click time, so later edits to the view
		// are used.
		Intent intent = new Intent("android.intent.action.CALL", Uri
				.parse("tel:" + phoneView.getText()));
		activity.startActivity(intent);
	}
}
