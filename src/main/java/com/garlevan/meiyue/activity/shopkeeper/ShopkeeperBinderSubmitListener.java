/*
 * Click handler for the binder submit view that only opens the activity's bind dialog; binding
 * starts from that dialog's confirm button.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

class ShopkeeperBinderSubmitListener implements View.OnClickListener {

	final ShopkeeperBinderActivity activity;
	
	ShopkeeperBinderSubmitListener(ShopkeeperBinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBindDialog();	
	}

}
