package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.api.response.GenericMessage;

import java.util.Map;

/**
 * User Login Http request success listener
 */
class LoginSuccessListener implements Response.Listener<NetworkResponse> {

	final LoginThread loginTask;
	/**
	 * Construct method.
	 * @param loginTask
	 */
	LoginSuccessListener(LoginThread loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void onResponse(final NetworkResponse netWorkRes) {
		UserLoginActivity.logger.debug("com.garlevan.ygmy.activity.LoginActivity", "Login successfully!");
		Map<String, String> headers = netWorkRes.headers;
		// If the response has no Set-Cookie header, this is null, and the stored ssnid is kept.
		String cookie = headers.get("Set-Cookie");
		loginTask.activity.service.getSessionManager().saveSsnId(cookie);
		
		// The stored UserInfo is updated in place, so any other fields it already holds are kept.
		UserInfo userInfo = loginTask.activity.service.getUserManager().getUserInfo();
		// The typed user name fills both the name and the account.
		userInfo.setUserName(loginTask.activity.username);
		userInfo.setUserId(loginTask.activity.username);
		userInfo.setLoggedIn(true);
		loginTask.activity.service.getUserManager().setUserInfo(userInfo);
		
		GenericMessage message = new GenericMessage(netWorkRes);
		message.parse();
		
		Message msg = new Message();
		msg.what = 304; // login success
		msg.obj = message;
		// A zero delay still queues the message, so the 304 UI work runs on the handler's thread
		// rather than in this callback.
		loginTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
