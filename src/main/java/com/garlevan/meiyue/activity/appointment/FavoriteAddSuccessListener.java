/*
 * Volley success callback for the favorite-add request. It ignores the response body and posts
 * empty message 793 to the owning activity's UI handler.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class FavoriteAddSuccessListener implements Response.Listener<NetworkResponse> {
	final FavoriteAddThread thread;

	FavoriteAddSuccessListener(FavoriteAddThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		thread.activity.uiHandler.sendEmptyMessage(793);
	}
}
