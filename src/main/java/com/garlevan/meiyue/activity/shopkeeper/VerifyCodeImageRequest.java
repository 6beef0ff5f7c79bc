/*
 * Downloads the captcha image while keeping the server's session cookie. parseNetworkResponse
 * saves the response's Set-Cookie header through the session manager, then lets ImageRequest
 * decode the bitmap as usual.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

class VerifyCodeImageRequest extends ImageRequest {
	VerifyCodeThread verifyCodeThread;

	VerifyCodeImageRequest(VerifyCodeThread verifyCodeThread,
			String verifyCodeUrl, Response.Listener<Bitmap> listener, int maxWidth,
			int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(verifyCodeUrl, listener, maxWidth, maxHeight, decodeConfig,
				errorListener);
		this.verifyCodeThread = verifyCodeThread;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		verifyCodeThread.loginActivity.logUtil.debug(
				"com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
				"Process response!");

		Map<String, String> headers = response.headers;
		String cookie = headers.get("Set-Cookie");
		// The header value is saved as it stands, which is null when the response has no
		// Set-Cookie entry. Volley runs this parsing step on its network thread, not the main
		// thread.
		verifyCodeThread.loginActivity.ygService.getSessionManager().saveSessionId(cookie);

		return super.parseNetworkResponse(response);
	}
}
