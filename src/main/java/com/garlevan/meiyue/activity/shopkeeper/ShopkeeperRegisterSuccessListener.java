/*
 * Volley success callback for the register request that logs success and posts the empty code 901
 * message to the register activity's handler; the response body is not read.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class ShopkeeperRegisterSuccessListener implements
		Response.Listener<NetworkResponse> {

	final ShopkeeperRegisterThread registerThread;
			
	ShopkeeperRegisterSuccessListener(ShopkeeperRegisterThread registerThread) {
		this.registerThread = registerThread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Register successfully!");
		registerThread.activity.handler.sendEmptyMessage(901);
	}
}
