/*
 * Thread that builds the password change PUT request from the activity's URL and JSON body. It
 * joins the stored ssn id and session id with a semicolon as the cookie and adds the request to
 * the Volley queue, where PasswordSubmitSuccessListener or PasswordSubmitErrorListener report the
 * outcome.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class PasswordSubmitThread extends Thread {
	
	final PasswordChangeActivity activity;
	
	PasswordSubmitThread(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CookieRequest changePasswordReq = new CookieRequest(Request.Method.PUT, activity.changePasswordUrl, 
				   activity.buildChangePasswordJson(), new PasswordSubmitSuccessListener(this), new PasswordSubmitErrorListener(this));
		String cookie = activity.service.getSessionManager().getSsnId() + ";" + activity.service.getSessionManager().getSessionId();
		if (!cookie.equals("")) {
			changePasswordReq.setCookie(cookie);
		}
		activity.requestQueue.add(changePasswordReq);
	}

}
