package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StaffSaveErrorListener implements Response.ErrorListener {

	final FavoriteAddThread presenter;

	StaffSaveErrorListener(FavoriteAddThread presenter_) {
		presenter = presenter_;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Every Volley failure maps to message 792, and the error details are dropped.
		presenter.activity.uiHandler
				.sendEmptyMessage(792);
	}

}
