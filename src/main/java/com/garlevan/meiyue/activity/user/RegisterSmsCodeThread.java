/*
 * Thread that builds a GET request for an SMS code from the username sent as ph and the typed
 * captcha sent as vc. It attaches the stored session id as the cookie when that id is non-empty,
 * then adds the request to the Volley queue, whose listeners report the result as handler
 * messages.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * Request SMS verify code Thread.
 */
class RegisterSmsCodeThread extends Thread {
	
	final UserRegisterActivity activity;
	
	RegisterSmsCodeThread(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "getSmsCodeReq start!");
		// Example: smsUrl S, username u1 and verifyCode ab12 give S?ph=u1;vc=ab12;type="user",
		// with the values inserted unchanged.
		String getSmsCodeUrl = activity.smsUrl + "?" + "ph=" + activity.username + ";" + "vc=" + 
							   activity.verifyCode + ";" + "type=" + "\"user\"";
		
		CookieRequest smsReq = new CookieRequest(Request.Method.GET, getSmsCodeUrl , null, new RegisterSmsCodeSuccessListener(this), 
				   new RegisterSmsCodeErrorListener(this));
		String cookie = activity.service.getSessionManager().getSessionId();
		// getSessionId() must not return null here. An empty cookie means no cookie is attached.
		if (!cookie.equals("")) {
			smsReq.setCookie(cookie);
		}
		activity.requestQueue.add(smsReq);
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "SmsCaptchas End!");
	}
}
