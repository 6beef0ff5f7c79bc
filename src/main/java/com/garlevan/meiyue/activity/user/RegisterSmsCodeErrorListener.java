/*
 * Turns a failed SMS code request into message 309. It logs the failure, parses the Volley error
 * into a BaseMessage and posts it to RegisterHandler, which shows the error text, clears the
 * captcha field and loads a new captcha.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * SmsCaptchas error process
 */
class RegisterSmsCodeErrorListener implements Response.ErrorListener {

	final RegisterSmsCodeThread smsTask;
	/**
	 * Construct method.
	 * @param smsTask
	 */
	RegisterSmsCodeErrorListener(RegisterSmsCodeThread smsTask) {
		this.smsTask = smsTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "SmsCaptchas failure!");
		BaseMessage message = new BaseMessage(err);
		message.parse();
		Message msg = new Message();
		msg.what = 309; // sms code request failure
		msg.obj = message;
		smsTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
