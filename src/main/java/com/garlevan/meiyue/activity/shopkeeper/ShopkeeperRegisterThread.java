/*
 * Background thread that sends the register form as a POST: it builds a CookieRequest to
 * activity.registerUrl with the body from buildRegisterJson, attaches the session id that the
 * captcha request saved, and adds the request to the activity's queue.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class ShopkeeperRegisterThread extends Thread {
	
	final ShopkeeperRegisterActivity activity;
	
	ShopkeeperRegisterThread(ShopkeeperRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CookieRequest request = new CookieRequest(Request.Method.POST, activity.registerUrl,
				activity.buildRegisterJson(),
				new ShopkeeperRegisterSuccessListener(this), new ShopkeeperRegisterErrorListener(this));
		// The cookie is attached only when the stored session id is non-empty, and the log shows
		// <hidden> in place of its value.
		String cookie = activity.ygService.getSessionManager().getSessionId();
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Register with cookies:" + (cookie.equals("") ? "" : "<hidden>"));
		if (!cookie.equals("")) {
			request.setCookie(cookie);
		}
		activity.requestQueue.add(request);
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Register End!");
	}
}
