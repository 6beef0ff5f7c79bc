package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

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
			// Login finishes before the binder opens, so back from the binder doesn't return here.
			// refreshVerifyCode still runs on the finishing activity.
			activity.finish();
			activity.overridePendingTransition(R.anim.tran_pre_in,
					R.anim.tran_pre_out);
			Intent intent = new Intent(activity, ShopkeeperBinderActivity.class);
			activity.startActivity(intent);
			
			activity.refreshVerifyCode();
		}
	}

}
