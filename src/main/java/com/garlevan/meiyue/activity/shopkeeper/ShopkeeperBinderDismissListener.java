/*
 * Dialog button handler for the binder screen that only dismisses the dialog, leaving the binding
 * state and the activity untouched.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.DialogInterface;

class ShopkeeperBinderDismissListener implements DialogInterface.OnClickListener {
	final ShopkeeperBinderActivity activity;
	
	ShopkeeperBinderDismissListener(ShopkeeperBinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
