/*
 * Turns a failed password change request into message 307. The Volley error is parsed into a
 * BaseMessage and posted, with no delay, to the password change activity's handler, which runs it
 * on its own thread.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * Http request error response listener
 */
class PasswordSubmitErrorListener implements Response.ErrorListener {

	final PasswordSubmitThread submitTask;
	/**
	 * Construct method.
	 * @param submitTask
	 */
	PasswordSubmitErrorListener(PasswordSubmitThread submitTask) {
		this.submitTask = submitTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		BaseMessage message = new BaseMessage(err);
		message.parse();
		Message msg = new Message();
		msg.what = 307; // password change failure
		msg.obj = message;
		submitTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
