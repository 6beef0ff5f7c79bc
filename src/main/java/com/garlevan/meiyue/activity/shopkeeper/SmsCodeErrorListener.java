/*
 * Handles a failed SMS-code request by parsing the Volley error into a BaseMessage and posting it
 * as 309 to the login activity's handler. The handler shows its text, clears the captcha field and
 * fetches a new captcha.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class SmsCodeErrorListener implements Response.ErrorListener {
	SmsCodeThread smsCodeThread;

	SmsCodeErrorListener(SmsCodeThread smsCodeThread) {
		this.smsCodeThread = smsCodeThread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		smsCodeThread.loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"SmsCaptchas failure!");

		BaseMessage message = new BaseMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 309;
		msg.obj = message;
		smsCodeThread.loginActivity.handler.sendMessageDelayed(msg, 0);
	}
}
