/*
 * Image request for the registration captcha that saves the response's Set-Cookie header as the
 * session id before ImageRequest decodes the bitmap. Volley runs parseNetworkResponse on a worker
 * thread before delivering the result, so the id is stored before the image is shown.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

/**
 * 
 * 自定义CookieImageRequest
 */
class RegisterCaptchaImageRequest extends ImageRequest {

	final RegisterCaptchaThread captchaTask;
    /**
     * Construct method.
     * @param url
     * @param listener
     * @param maxWidth
     * @param maxHeight
     * @param decodeConfig
     * @param errorListener
     */
    RegisterCaptchaImageRequest(RegisterCaptchaThread captchaTask, String url,
			Response.Listener listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.captchaTask = captchaTask;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        // The SMS code and register requests later read this id and send it as their cookie.
        captchaTask.activity.service.getSessionManager().saveSessionId(headers.get("Set-Cookie"));
        return super.parseNetworkResponse(response);
    }
}
