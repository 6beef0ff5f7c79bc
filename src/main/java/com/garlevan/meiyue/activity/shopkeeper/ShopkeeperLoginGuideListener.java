/*
 * Click handler that leaves the login screen for the guide: it hides the keyboard, finishes the
 * login activity and starts ShopkeeperGuideActivity with a plain intent.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.view.View;

class ShopkeeperLoginGuideListener implements View.OnClickListener {

	final ShopkeeperLoginActivity activity;
	
	ShopkeeperLoginGuideListener(ShopkeeperLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		activity.finish();
		Intent intent = new Intent(activity, ShopkeeperGuideActivity.class);
		activity.startActivity(intent);
	}

}
