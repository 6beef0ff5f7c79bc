/*
 * Click handler for the login screen's captcha image: it hides the keyboard for the clicked view
 * and reloads the captcha image.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

class ShopkeeperLoginCaptchaReloadListener implements View.OnClickListener {

	final ShopkeeperLoginActivity activity;
	
	ShopkeeperLoginCaptchaReloadListener(ShopkeeperLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// 加载验证码图片
		activity.loadVerifyCodeImage();
	}

}
