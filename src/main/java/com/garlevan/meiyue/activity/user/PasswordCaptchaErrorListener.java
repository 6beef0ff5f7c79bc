/*
 * Turns a failed password change captcha request into message 300. The Volley error is parsed into
 * a BaseMessage and posted to the activity's handler.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * Captcha Image http request error response listener.
 */
class PasswordCaptchaErrorListener implements Response.ErrorListener {

	final PasswordCaptchaThread captchaTask;
	/**
	 * Construct method.
	 * @param captchaTask
	 */
	PasswordCaptchaErrorListener(PasswordCaptchaThread captchaTask) {
		this.captchaTask = captchaTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		BaseMessage message = new BaseMessage(err);
		// Parsing happens before posting, so the handler receives a message whose fields are
		// already filled.
		message.parse();
		Message msg = new Message();
		msg.what = 300; // captcha load failure
		msg.obj = message;
		captchaTask.activity.handler.sendMessageDelayed(msg, 0);
	}
}
