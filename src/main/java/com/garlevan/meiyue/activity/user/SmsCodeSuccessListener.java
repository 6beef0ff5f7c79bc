/*
 * Signals a successful SMS code request to the user info handler as an empty message 310.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class SmsCodeSuccessListener implements Response.Listener<NetworkResponse> {

	final SmsCodeThread thread;

	SmsCodeSuccessListener(SmsCodeThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "getSmsCodeReq successfully!");
		// The response body is not read; only success is reported.
		thread.activity.handler.sendEmptyMessage(310);
	}

}
