/*
 * Requests an SMS code for the login screen. run builds a GET CookieRequest to smsCodeUrl carrying
 * the phone number and the captcha, attaches the stored session cookie when it is non-empty, and
 * queues the request. Its listeners post 310 or 309.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class SmsCodeThread extends Thread {
	ShopkeeperLoginActivity loginActivity;

	SmsCodeThread(ShopkeeperLoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public void run() {
		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"getSmsCodeReq start!");

		// Parameters are joined with ';' and type is sent as the quoted "user". For userName 123
		// and verifyCode ab the query reads ph=123;vc=ab;type="user".
		String url = loginActivity.smsCodeUrl + "?" + "ph="
				+ loginActivity.userName  + ";" + "vc="
				+ loginActivity.verifyCode + ";"
				+ "type=" + "\"user\"";

		CookieRequest smsCodeRequest = new CookieRequest(Request.Method.GET, url, null,
				new SmsCodeSuccessListener(this), new SmsCodeErrorListener(this));

		String cookie = loginActivity.ygService.getSessionManager().getSessionId();
		// Only a non-empty cookie is attached. getSessionId must not return null here.
		if(!cookie.equals("")) {
			smsCodeRequest.setCookie(cookie);
		}

		loginActivity.requestQueue.add(smsCodeRequest);

		loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"SmsCaptchas End!");
	}
}
