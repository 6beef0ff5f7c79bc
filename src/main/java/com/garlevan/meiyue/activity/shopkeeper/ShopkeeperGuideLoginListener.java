/*
 * Click handler on the guide screen that moves to the shopkeeper login screen through the guide
 * activity's navigateTo.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

class ShopkeeperGuideLoginListener implements View.OnClickListener {
	
	final ShopkeeperGuideActivity activity;
	
	ShopkeeperGuideLoginListener(ShopkeeperGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.navigateTo(ShopkeeperLoginActivity.class);
	}

}
