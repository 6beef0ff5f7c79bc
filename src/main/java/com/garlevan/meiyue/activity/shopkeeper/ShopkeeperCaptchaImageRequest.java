package com.garlevan.meiyue.activity.shopkeeper;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

class ShopkeeperCaptchaImageRequest extends ImageRequest {

	final ShopkeeperCaptchaFetchThread fetchThread;
	
	ShopkeeperCaptchaImageRequest(ShopkeeperCaptchaFetchThread fetchThread, String url,
			Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.fetchThread = fetchThread;
	}
	
	/**
	 * Runs before the image is decoded and saves the Set-Cookie header, which the register request
	 * later attaches. When the header is absent, null is passed to saveSessionId.
	 */
	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		ShopkeeperRegisterActivity.logger.debug("com.garlevan.ygmy.activity.ShopkeeperRegisterActivity",
				"Process response!");
		Map<String, String> headers = response.headers;
		String cookie = headers.get("Set-Cookie");
		fetchThread.activity.ygService.getSessionManager().saveSessionId(cookie);
		return super.parseNetworkResponse(response);
	}
}
