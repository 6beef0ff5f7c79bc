/*
 * Turns a failed login captcha download into message 300 for the login activity's handler.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.GenericMessage;

class LoginCaptchaErrorListener implements Response.ErrorListener {

	final LoginCaptchaThread thread;

	LoginCaptchaErrorListener(LoginCaptchaThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// The Volley error is parsed here so that the handler receives an error code rather than
		// the raw error.
		GenericMessage message = new GenericMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 300;
		msg.obj = message;
		// A zero delay queues the message at once; the handler clears the captcha field and may
		// request a new image.
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
