/*
 * Reports a successful SMS-code request by posting the empty message 310 to the login activity's
 * handler. The response body and headers are not read.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class SmsCodeSuccessListener implements Response.Listener<NetworkResponse> {
	SmsCodeThread smsCodeThread;

	SmsCodeSuccessListener(SmsCodeThread smsCodeThread) {
		this.smsCodeThread = smsCodeThread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		smsCodeThread.loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"getSmsCodeReq successfully!");
		smsCodeThread.loginActivity.handler
				.sendEmptyMessage(310);
	}
}
