/*
 * Turns a failed captcha download on the user info screen into message 300, carrying the parsed
 * error.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.GenericMessage;

class UserInfoCaptchaErrorListener implements Response.ErrorListener {

	final UserInfoCaptchaThread thread;

	UserInfoCaptchaErrorListener(UserInfoCaptchaThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		GenericMessage message = new GenericMessage(error);
		message.parse();
		Message msg = new Message();
		// Uses the same code, 300, as the login captcha error; the user info handler decides what
		// that code does.
		msg.what = 300;
		msg.obj = message;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
