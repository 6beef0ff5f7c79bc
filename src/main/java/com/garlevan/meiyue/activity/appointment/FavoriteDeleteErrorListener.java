/*
 * Volley error callback for the favorite-delete request. Whatever the error is, it posts empty
 * message 794 to the owning activity's UI handler.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FavoriteDeleteErrorListener implements Response.ErrorListener {
	final FavoriteDeleteThread thread;

	FavoriteDeleteErrorListener(FavoriteDeleteThread thread) {
		this.thread = thread;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		thread.activity.uiHandler.sendEmptyMessage(794);
	}
}
