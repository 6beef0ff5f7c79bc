/*
 * Volley error callback for the favorites query. On any failure it sends message 790 to the
 * activity's handler, and favoriteSalonIds stays as the list FavoritesQueryThread installed.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FavoritesErrorListener implements Response.ErrorListener {

	final FavoritesQueryThread thread;

	FavoritesErrorListener(FavoritesQueryThread thread_) {
		thread = thread_;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		thread.activity.uiHandler
				.sendEmptyMessage(790);
	}
}
