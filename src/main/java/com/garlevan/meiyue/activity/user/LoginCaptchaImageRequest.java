/*
 * Fetches the login captcha image through Volley and captures the session cookie that comes with
 * it.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.garlevan.meiyue.utils.AppHelper;

import java.util.Map;

class LoginCaptchaImageRequest extends ImageRequest {

	final LoginCaptchaThread thread;

	LoginCaptchaImageRequest(LoginCaptchaThread thread, String url, Response.Listener<Bitmap> listener,
			int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
			Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.thread = thread;
	}

	/**
	 * Runs inside Volley's response parsing, before the bitmap is decoded. It logs the response,
	 * then hands the Set-Cookie header value to the session manager. LoginThread later reads
	 * getSessionId from that manager, so the login post can carry the same session as the captcha.
	 */
	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {

		Map<String, String> responseHeaders = response.headers;
		AppHelper.getInstance().logResponse(response);
		thread.activity.service.getSessionManager().saveSessionId(responseHeaders.get("Set-Cookie"));

		// Decoding is left to ImageRequest after the cookie is stored.
		return super.parseNetworkResponse(response);
	}

}
