/*
 * Handles a failed login request. It marks the stored user as logged out, parses the Volley error
 * into a GenericMessage, and posts it as message 303 to the login activity's handler, which runs
 * it on its own thread.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.manager.user.UserManager;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.api.response.GenericMessage;

/**
 * User Login Http request error response listener
 */
class LoginErrorListener implements Response.ErrorListener {

	final LoginThread loginTask;
	/**
	 * Construct method.
	 * @param loginTask
	 */
	LoginErrorListener(LoginThread loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		UserLoginActivity.logger.debug("com.garlevan.ygmy.activity.LoginActivity", "Login failure!");
		UserInfo userInfo = UserManager.getInstance(loginTask.activity).getUserInfo();
		// The user is read, changed and written back, so the other stored user fields stay as they
		// were.
		userInfo.setLoggedIn(false);
		UserManager.getInstance(loginTask.activity).setUserInfo(userInfo);
		
		GenericMessage message = new GenericMessage(err);
		message.parse();
		Message msg = new Message();
		msg.what = 303; // login failure
		msg.obj = message;
		loginTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
