/*
 * Handles a failed captcha image download by parsing the Volley error into a BaseMessage and
 * posting it as 300 to the login activity's handler. The handler shows its text, clears the
 * captcha field and fetches a new image unless the code is 410000.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class VerifyCodeErrorListener implements Response.ErrorListener {
	VerifyCodeThread verifyCodeThread;

	VerifyCodeErrorListener(VerifyCodeThread verifyCodeThread) {
		this.verifyCodeThread = verifyCodeThread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		verifyCodeThread.loginActivity.logUtil.debug(
				"com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
				"Get verify code failure!");

		BaseMessage message = new BaseMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 300;
		msg.obj = message;
		verifyCodeThread.loginActivity.handler.sendMessageDelayed(msg, 0);
	}
}
