/*
 * Submit button handler on the register screen: register is called only when validateInput returns
 * 0; otherwise this method only writes a log line, because validateInput has already posted the
 * matching error code to the handler.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

/**
 *  提交
 *
 */
class ShopkeeperRegisterSubmitListener implements View.OnClickListener {

	final ShopkeeperRegisterActivity activity;
	
	ShopkeeperRegisterSubmitListener(ShopkeeperRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.validateInput() != 0) {
			ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
					"User input is not correct.");
		} else {
			activity.register();
		}
	}

}
