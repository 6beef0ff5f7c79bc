/*
 * Turns any Volley request failure into empty message 792 on the activity's UI handler.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FavoriteAddErrorListener implements Response.ErrorListener {

	final FavoriteAddThread thread;

	FavoriteAddErrorListener(FavoriteAddThread thread_) {
		thread = thread_;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The error itself is dropped; only the code reaches the handler.
		thread.activity.uiHandler
				.sendEmptyMessage(792);
	}

}
