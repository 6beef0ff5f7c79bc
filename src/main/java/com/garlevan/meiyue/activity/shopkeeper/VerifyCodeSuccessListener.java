/*
 * Receives the decoded captcha bitmap, stores it in the login activity's verifyBitmap and posts
 * 301 so the handler sets it on verifyCodeImage. The field is written before the message is sent,
 * so the handler reads the new image.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

class VerifyCodeSuccessListener implements Response.Listener<Bitmap> {

	VerifyCodeThread verifyCodeThread;

	VerifyCodeSuccessListener(VerifyCodeThread verifyCodeThread) {
		this.verifyCodeThread = verifyCodeThread;
	}

	@Override
	public void onResponse(Bitmap response) {
		verifyCodeThread.loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Get verify code successfully!");

		verifyCodeThread.loginActivity.verifyBitmap = response;

		Message msg = new Message();
		msg.what = 301;
		verifyCodeThread.loginActivity.handler.sendMessageDelayed(msg, 0);
	}
}
