/*
 * Bitmap request that saves the response's Set-Cookie header as the session id in the shared
 * session manager, before the image is decoded. It reaches the session manager through the captcha
 * thread's activity and service, and uses Volley's usual listener, size limits and decode config.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

/** Image request that stores the cookie of its response. */
class ImageCookieRequest extends ImageRequest {

	final PasswordRetriveCaptchaThread thread;

	ImageCookieRequest(PasswordRetriveCaptchaThread thread, String url,
			Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight,
				decodeConfig, errorListener);
		this.thread = thread;
	}

	/** Store the cookie from the response headers! */
	@Override
	protected Response<Bitmap> parseNetworkResponse(
			NetworkResponse response) {

		PasswordRetriveActivity.logger
				.debug("com.garlevan.ygmy.activity.RetrievePasswordActivity",
						"Process response!");

		Map<String, String> responseHeaders = response.headers;

		// Reads one Set-Cookie value from the header map. It is saved before super decodes the
		// bitmap, so the session id is stored even if decoding then fails.
		String rawCookies = responseHeaders.get("Set-Cookie");
		thread.activity.service.getSessionManager().saveSessionId(rawCookies);

		return super.parseNetworkResponse(response);
	}
	
}
