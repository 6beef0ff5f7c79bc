/*
 * Send-code handler on the registration screen. When validateInput returns 0, it disables the SMS
 * label, sets the countdown to ApiConfig.SMS_COUNTDOWN_SECONDS, sends the first tick (213) at
 * once, and then asks the activity to request the SMS code.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

import com.garlevan.meiyue.api.request.ApiConfig;

/**
 * Verify code button click listener.
 */
class RegisterSendCodeClickListener  implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	RegisterSendCodeClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		if (activity.validateInput() != 0) {
			UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "The user input is not correct!");
			return;
		}
        activity.smsLabel.setClickable(false);
        activity.smsCountdown = ApiConfig.SMS_COUNTDOWN_SECONDS;
        activity.handler.sendEmptyMessage(213);
		activity.requestSmsThread();
	}
}
