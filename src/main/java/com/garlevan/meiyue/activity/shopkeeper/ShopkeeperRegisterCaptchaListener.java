/*
 * Click handler for the register screen's captcha image that fetches a new captcha through
 * fetchVerifyCode, which starts a fresh fetch thread.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

/**
 * 点击获取验证码
 *
 */
class ShopkeeperRegisterCaptchaListener implements View.OnClickListener {

	final ShopkeeperRegisterActivity activity;
	
	ShopkeeperRegisterCaptchaListener(ShopkeeperRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.fetchVerifyCode();
	}

}
