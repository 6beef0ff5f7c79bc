/*
 * Image request for the password change captcha. Before ImageRequest decodes the bitmap, it saves
 * the response's Set-Cookie header as the session id. Volley calls parseNetworkResponse on a
 * worker thread and only afterwards delivers the bitmap to PasswordCaptchaSuccessListener.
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
class PasswordCaptchaImageRequest extends ImageRequest {

	final PasswordCaptchaThread captchaTask;
    /**
     * Construct method.
     * @param url
     * @param listener
     * @param maxWidth
     * @param maxHeight
     * @param decodeConfig
     * @param errorListener
     */
    PasswordCaptchaImageRequest(PasswordCaptchaThread captchaTask, String url,
			Response.Listener listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.captchaTask = captchaTask;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		PasswordChangeActivity.logger.debug("com.garlevan.ygmy.activity.PasswordChangeActivity", "Process response!");
        Map<String, String> headers = response.headers;
        // Saving the id here means it is stored before the captcha reaches the screen, ready for
        // later requests that send it as a cookie.
        captchaTask.activity.service.getSessionManager().saveSessionId(headers.get("Set-Cookie"));
        return super.parseNetworkResponse(response);
    }
}
