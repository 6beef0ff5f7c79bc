/*
 * Turns a failed login into UI feedback by wrapping the Volley error in a BaseMessage and posting
 * it as message 350 to the login activity's handler. LoginUiHandler then reads the error code from
 * msg.obj.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class LoginErrorListener implements Response.ErrorListener {
	LoginThread loginThread;

	LoginErrorListener(LoginThread loginThread) {
		this.loginThread = loginThread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loginThread.loginActivity.logUtil
				.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
						"Login failure!");

		BaseMessage message = new BaseMessage(error);
		// The message is parsed here, before posting, so the handler can call getErrCode without
		// parsing it again.
		message.parse();
		Message msg = new Message();
		msg.what = 350;
		msg.obj=message;
		loginThread.loginActivity.handler.sendMessageDelayed(msg,
				0);
	}
}
