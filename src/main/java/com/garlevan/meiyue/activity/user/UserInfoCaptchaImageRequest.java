/*
 * Fetches the captcha image for the user info screen and stores the session cookie from its
 * response.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

class UserInfoCaptchaImageRequest extends ImageRequest {

	final UserInfoCaptchaThread thread;

	UserInfoCaptchaImageRequest(UserInfoCaptchaThread thread, String url, Response.Listener<Bitmap> listener, int maxWidth,
			int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.thread = thread;
	}

	/**
	 * Saves the Set-Cookie header value through the session manager before ImageRequest decodes
	 * the bitmap. Unlike the login variant, it does not log the response.
	 */
	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {

		Map<String, String> responseHeaders = response.headers;
		thread.activity.service.getSessionManager().saveSessionId(responseHeaders.get("Set-Cookie"));

		return super.parseNetworkResponse(response);
	}

}
