package com.garlevan.meiyue.activity.shopkeeper;

import android.content.DialogInterface;

class ShopkeeperBinderConfirmListener implements DialogInterface.OnClickListener {

	final ShopkeeperBinderActivity activity;

	ShopkeeperBinderConfirmListener(ShopkeeperBinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, then wxManager is marked as binding before sendWXBinder is
		// called.
		dialog.dismiss();
		activity.wxManager.setBinding(true);
		activity.wxManager.sendWXBinder();
	}
}
