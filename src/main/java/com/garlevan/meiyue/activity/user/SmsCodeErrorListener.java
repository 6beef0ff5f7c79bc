/*
 * Reports a failed SMS code request to the user info screen's handler as message 309, with the
 * parsed error in obj.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.GenericMessage;

class SmsCodeErrorListener implements Response.ErrorListener {

	final SmsCodeThread thread;

	SmsCodeErrorListener(SmsCodeThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "SmsCaptchas failure!");
		// Parsing happens on the listener's thread, so the handler only reads the result.
		GenericMessage message = new GenericMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 309;
		msg.obj = message;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
