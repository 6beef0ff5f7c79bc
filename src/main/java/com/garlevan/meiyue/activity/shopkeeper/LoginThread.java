/*
 * Starts a shopkeeper login. run builds a POST CookieRequest from loginUrl and buildLoginJson,
 * wires listeners that later post 351 or 350, and hands the request to the shared request queue.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class LoginThread extends Thread {
	ShopkeeperLoginActivity loginActivity;

	LoginThread(ShopkeeperLoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public void run() {
		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Login start!");

		CookieRequest loginRequest =new CookieRequest(
				Request.Method.POST, loginActivity.loginUrl,
				loginActivity.buildLoginJson(), new LoginSuccessListener(this),
				new LoginErrorListener(this));

		String cookie = loginActivity.ygService.getSessionManager().getSessionId();
		if(!cookie.equals("")) {
			loginRequest.setCookie(cookie);
		}
		// 352 is posted before the request is queued, so the button shows the processing label
		// while the call is in flight. add only enqueues the request, so this thread ends at once.
		loginActivity.handler.sendEmptyMessage(352);

		loginActivity.requestQueue.add(loginRequest);

		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Login End!");
	}
}
