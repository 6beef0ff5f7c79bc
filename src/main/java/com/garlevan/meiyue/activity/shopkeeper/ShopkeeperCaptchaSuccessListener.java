/*
 * Volley success callback for the captcha image: it stores the decoded bitmap on the register
 * activity, then posts an empty code 301 message to the activity's handler.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;

class ShopkeeperCaptchaSuccessListener implements Response.Listener<Bitmap> {
	
	final ShopkeeperCaptchaFetchThread fetchThread;

	ShopkeeperCaptchaSuccessListener(ShopkeeperCaptchaFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public void onResponse(Bitmap response) {
		
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Get verify code successfully!");
		// The bitmap is stored before 301 is sent, so it is already set when the handler processes
		// that code.
		fetchThread.activity.captchaBitmap = response;
		Message message = new Message();
		message.what = 301;
		fetchThread.activity.handler.sendMessageDelayed(message, 0);
	}
}
