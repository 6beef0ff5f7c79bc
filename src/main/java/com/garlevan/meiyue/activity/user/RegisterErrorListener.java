/*
 * Turns a failed registration request into message 321. It logs the failure, parses the Volley
 * error into a BaseMessage and posts it to RegisterHandler, which shows the text for its error
 * code, clears the captcha field and loads a new captcha.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

/**
 * User Register Http request error response listener
 */
class RegisterErrorListener implements Response.ErrorListener {

	final RegisterRequestThread registerTask;
	/**
	 * Construct method.
	 * @param registerTask
	 */
	RegisterErrorListener(RegisterRequestThread registerTask) {
		this.registerTask = registerTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		UserRegisterActivity.logger.debug("com.garlevan.ygmy.activity.RegisterActivity", "Register failure!");
		BaseMessage message = new BaseMessage(err);
		message.parse();
		Message msg = new Message();
		msg.what = 321; // register failure
		msg.obj = message;
		registerTask.activity.handler.sendMessageDelayed(msg, 0);
	}

}
