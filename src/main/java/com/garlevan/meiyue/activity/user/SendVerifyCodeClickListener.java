package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.api.request.ApiConfig;

class SendVerifyCodeClickListener implements android.view.View.OnClickListener {

	final UserInfoShowActivity activity;

	SendVerifyCodeClickListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		// Only a result of 0 goes on. Any other value just logs.
		if (activity.validateUpdate() != 0) {
			UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "The user input is not correct!");
		} else {
			// The button is disabled and smsCountdown set before 213 is sent, so the handler reads
			// 59 when it first runs.
			activity.smsTimerButton.setClickable(false);
			activity.smsCountdown = ApiConfig.SMS_COUNTDOWN_SECONDS;
			activity.handler.sendEmptyMessage(213);
			activity.fetchSmsCode();
		}
	}

}
