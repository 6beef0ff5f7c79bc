package com.garlevan.meiyue.activity.appointment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final SalonInfoActivity activity;

	BackKeyListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consume the back key so it does not close the dialog
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first press is consumed. Returning false leaves every other key to the
			// dialog.
			return true;
		}
		return false;
	}

}
