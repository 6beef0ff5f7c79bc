/*
 * Click handler for requesting an SMS code on the login screen: input that checkInput rejects is
 * only logged, while valid input starts the countdown and the SMS request.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

import com.garlevan.meiyue.api.request.ApiConfig;

/**
 * 获取验证码的点击事件
 */
class ShopkeeperLoginSmsCodeListener implements View.OnClickListener {
	
	final ShopkeeperLoginActivity activity;

	ShopkeeperLoginSmsCodeListener(ShopkeeperLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 先隐藏键盘
		activity.hideKeyboard(v);
		if (activity.checkInput() != 0) {
			activity.logUtil.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity", "The user input is not correct!");
		} else {
			// Clicking is disabled and the countdown is reset to ApiConfig.SMS_COUNTDOWN_SECONDS
			// before message 213 is posted and the SMS task starts.
			activity.getSmsCodeView.setClickable(false);
			activity.smsCountdown = ApiConfig.SMS_COUNTDOWN_SECONDS;
			activity.handler.sendEmptyMessage(213);
			activity.startSmsCodeTask();
		}
	}

}
