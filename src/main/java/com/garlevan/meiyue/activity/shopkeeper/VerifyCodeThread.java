/*
 * Starts a captcha image download. run creates a VerifyCodeImageRequest for imgCodeUrl, whose
 * listeners post 301 or 300, and queues it on the activity's request queue.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;

class VerifyCodeThread extends Thread {
	ShopkeeperLoginActivity loginActivity;

	VerifyCodeThread(ShopkeeperLoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public void run() {
		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Get verify code start!");

		// A max width and height of 0 keep the decoded size unscaled, and RGB_565 stores two bytes
		// per pixel.
		VerifyCodeImageRequest vcPicRequest = new VerifyCodeImageRequest(this,loginActivity.imgCodeUrl,new VerifyCodeSuccessListener(this),0,0, Bitmap.Config.RGB_565,new VerifyCodeErrorListener(this));
				
		loginActivity.requestQueue.add(vcPicRequest);

		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Get verify code end!");
	}
}
