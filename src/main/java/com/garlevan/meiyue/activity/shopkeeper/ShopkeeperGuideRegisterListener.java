/*
 * Click handler on the guide screen that opens the register screen through navigateForResult, so
 * the guide can receive the register screen's result.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

class ShopkeeperGuideRegisterListener implements View.OnClickListener {

	final ShopkeeperGuideActivity activity;
	
	ShopkeeperGuideRegisterListener(ShopkeeperGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.navigateForResult(ShopkeeperRegisterActivity.class);
	}
	

}
