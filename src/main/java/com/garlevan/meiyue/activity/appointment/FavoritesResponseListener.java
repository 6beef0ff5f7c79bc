/*
 * Parses the favorites response and appends each salon's "salon_id" to the activity's
 * favoriteSalonIds. It then tells the activity's handler it has finished. A JSON error also sends
 * message 180, but message 791 follows in either case.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoritesResponseListener implements Response.Listener<NetworkResponse> {

	final FavoritesQueryThread thread;

	FavoritesResponseListener(FavoritesQueryThread thread_) {
		thread = thread_;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		JSONArray jsonArray;
		try {
			// Expects {"salons":[{"salon_id":...}]}. Each salon_id is added to favoriteSalonIds.
			jsonArray = new JSONObject(new String(response.data))
					.getJSONArray("salons");
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// Example: salons [{"salon_id":"a"},{"salon_id":"b"}] adds "a" then "b".
					JSONObject jsObject = (JSONObject) jsonArray.opt(i);
					// If an element has no salon_id, getString throws and the catch is reached.
					// Ids added before that point stay in the list.
					thread.activity.favoriteSalonIds.add(jsObject
							.getString("salon_id"));
					SalonInfoActivity.log.debug(
							"com.garlevan.ygmy.activity.BarberShopInfoActivity",
							jsObject.getString("salon_id"));
				}
			}
		} catch (JSONException e) {
			thread.activity.uiHandler
					.sendEmptyMessage(180);
			e.printStackTrace();
		}
		// Runs after the try/catch, so 791 is sent on success, on an empty array and after a parse
		// failure.
		thread.activity.uiHandler
				.sendEmptyMessage(791);
	}
}
