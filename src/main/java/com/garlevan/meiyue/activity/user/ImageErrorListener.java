/*
 * Volley error listener with an empty body: a failed request is not logged, not shown to the user
 * and changes no state.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Ignores errors of the request. */
class ImageErrorListener implements Response.ErrorListener {

	final PasswordRetriveCaptchaThread thread;

	ImageErrorListener(PasswordRetriveCaptchaThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
