/*
 * Click handler on the login screen's root that hides the keyboard when the clicked view is
 * id_ll_salon_login; clicks from views with any other id do nothing.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

import com.garlevan.meiyue.R;

class ShopkeeperLoginRootClickListener implements View.OnClickListener {
	
	final ShopkeeperLoginActivity activity;
	
	ShopkeeperLoginRootClickListener(ShopkeeperLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_ll_salon_login:
			activity.hideKeyboard(v); 
			break;

		default:
			break;
		}
	}
	
	

}
