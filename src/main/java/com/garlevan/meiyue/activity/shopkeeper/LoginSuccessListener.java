package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;

class LoginSuccessListener implements Response.Listener<NetworkResponse> {

	LoginThread loginThread;

	LoginSuccessListener(LoginThread loginThread) {
		this.loginThread = loginThread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		loginThread.loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Login successfully!");

		
		// The login cookie is saved before 351 is posted, so the binder screen it opens sends a
		// logged-in session.
		Map<String, String>  headers = response.headers;
		String cookie = headers.get("Set-Cookie");
		loginThread.loginActivity.ygService.getSessionManager().saveSsnId(cookie);
		
		Message msg = new Message();
		msg.what = 351;
		loginThread.loginActivity.handler.sendMessageDelayed(msg, 0);
	}

}
