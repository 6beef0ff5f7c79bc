/*
 * Volley success callback for the favorite-delete request. It ignores the response and posts empty
 * message 795 to the owning activity's UI handler.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class FavoriteDeleteSuccessListener implements Response.Listener<NetworkResponse> {
	final FavoriteDeleteThread thread;

	FavoriteDeleteSuccessListener(FavoriteDeleteThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		thread.activity.uiHandler.sendEmptyMessage(795);
	}
}
