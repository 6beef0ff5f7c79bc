/*
 * Handles a successful password change response. It parses the raw NetworkResponse into a
 * BaseMessage and posts it as message 308 to the password change activity's handler, which
 * processes it on its own thread.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * Http request success listener
 */
class PasswordSubmitSuccessListener implements Response.Listener<NetworkResponse> {

	final PasswordSubmitThread submitTask;
	/**
	 * Construct method.
	 * @param submitTask
	 */
	PasswordSubmitSuccessListener(PasswordSubmitThread submitTask) {
		this.submitTask = submitTask;
	}
	
	@Override
	public void onResponse(final NetworkResponse netWorkRes) {
		BaseMessage message = new BaseMessage(netWorkRes);
		message.parse();
		Message msg = new Message();
		msg.what = 308; // password change success
		msg.obj = message;
		submitTask.activity.handler.sendMessageDelayed(msg, 0);
	}
}
