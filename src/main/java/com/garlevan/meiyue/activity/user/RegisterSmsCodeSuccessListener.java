/*
 * Called when the SMS code request succeeds. It ignores the response content, logs success and
 * sends message 310 to the registration handler; the resend countdown started by the click is not
 * changed here.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Http request success listener
 */
class RegisterSmsCodeSuccessListener implements Response.Listener<NetworkResponse> {

	final RegisterSmsCodeThread smsTask;
	/**
	 * Construct method.
	 * @param smsTask
	 */
	RegisterSmsCodeSuccessListener(RegisterSmsCodeThread smsTask) {
		this.smsTask = smsTask;
	}
	
	@Override
	public void onResponse(final NetworkResponse response) {
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "getSmsCodeReq successfully!");
		smsTask.activity.handler.sendEmptyMessage(310); // sms code request success
	}
}
