/*
 * Reports a failed user info update to the activity's handler as message 307, with the parsed
 * GenericMessage in obj.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.GenericMessage;

class UserInfoUpdateErrorListener implements Response.ErrorListener {

	final UserInfoUpdateThread thread;

	UserInfoUpdateErrorListener(UserInfoUpdateThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "udpate user info fail!");
		GenericMessage message = new GenericMessage(error);
		message.parse();
		Message msg = new Message();
		// Code 307 sets this failure apart from 305, the query failure, and 309, the SMS failure.
		msg.what = 307;
		msg.obj = message;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
