package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

/**
 * 点击登录按钮的事件
 */
class ShopkeeperLoginSubmitListener implements View.OnClickListener {
	
	final ShopkeeperLoginActivity activity;
	
	ShopkeeperLoginSubmitListener(ShopkeeperLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// A non-zero result means the input was rejected, and nothing is opened.
		if (activity.checkSmsCode() != 0) {
			activity.logUtil.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity", "User input is not correct.");
		} else {
			// Logs in; the 351 reply finishes this screen and opens the binder.
			new LoginThread(activity).start();
		}
	}

}
