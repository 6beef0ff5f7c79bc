/*
 * Background thread that starts one captcha download for the register screen: it builds a captcha
 * image request for activity.verifyCodeUrl, wired to the captcha success and error listeners, and
 * adds it to the activity's request queue. run returns as soon as the request is queued, and the
 * result arrives later through those listeners.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;

class ShopkeeperCaptchaFetchThread extends Thread {
	
	final ShopkeeperRegisterActivity activity;

	ShopkeeperCaptchaFetchThread(ShopkeeperRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Get verify code start!");
		// Max width and height of 0 make Volley decode the image at full size, and RGB_565 uses
		// two bytes per pixel.
		ShopkeeperCaptchaImageRequest request = new ShopkeeperCaptchaImageRequest(this, activity.verifyCodeUrl,
				new ShopkeeperCaptchaSuccessListener(this), 0, 0, Bitmap.Config.RGB_565, new ShopkeeperCaptchaErrorListener(this));
		activity.requestQueue.add(request);
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Get verify code end!");
	}

}
