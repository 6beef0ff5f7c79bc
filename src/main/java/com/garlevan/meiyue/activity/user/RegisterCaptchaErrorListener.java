/*
 * Turns a failed registration captcha request into message 300. The Volley error is parsed into a
 * BaseMessage and posted to RegisterHandler, which shows the error text, clears the code field,
 * and reloads the captcha unless the error code is 410000.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * Captcha Image http request error response listener.
 */
class RegisterCaptchaErrorListener implements Response.ErrorListener {

	final RegisterCaptchaThread captchaTask;
	/**
	 * Construct method.
	 * @param captchaTask
	 */
	RegisterCaptchaErrorListener(RegisterCaptchaThread captchaTask) {
		this.captchaTask = captchaTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		BaseMessage message = new BaseMessage(err);
		message.parse();
		Message msg = new Message();
		msg.what = 300; // captcha load failure
		msg.obj = message;
		captchaTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
