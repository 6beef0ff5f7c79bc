/*
 * Volley error callback for the register screen's captcha image request: it logs the failure,
 * wraps the VolleyError in a parsed BaseMessage and posts it to the activity's handler as code
 * 300.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class ShopkeeperCaptchaErrorListener implements Response.ErrorListener {

	final ShopkeeperCaptchaFetchThread fetchThread;
	
	ShopkeeperCaptchaErrorListener(ShopkeeperCaptchaFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Get verify code failure!");
		BaseMessage message = new BaseMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 300;
		msg.obj = message;
		// A delay of 0 queues the message for the handler right away.
		fetchThread.activity.handler.sendMessageDelayed(msg, 0);
	}
}
