/*
 * Volley error callback for the register request: it logs the failure, wraps the VolleyError in a
 * parsed BaseMessage and posts it to the register activity's handler as code 900.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class ShopkeeperRegisterErrorListener implements Response.ErrorListener {
	
	final ShopkeeperRegisterThread registerThread;
			
	ShopkeeperRegisterErrorListener(ShopkeeperRegisterThread registerThread) {
		this.registerThread = registerThread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Register failure!");
		BaseMessage message = new BaseMessage(error);
		message.parse();
		Message msg = new Message();
		msg.what = 900;
		msg.obj = message;
		registerThread.activity.handler.sendMessageDelayed(msg, 0);
	}
}
