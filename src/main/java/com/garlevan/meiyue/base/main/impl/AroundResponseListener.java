/*
 * Parses the salon response. A parse result of 0 replaces the page's salon list and posts 753. Any
 * other result posts 180 and leaves the list as it was.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.garlevan.meiyue.api.response.SalonMessage;

class AroundResponseListener implements Response.Listener<NetworkResponse> {

	final AroundLoadThread loader;

	AroundResponseListener(AroundLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void onResponse(NetworkResponse obj) {
		SalonMessage salonMessage = new SalonMessage(obj);
		if (salonMessage.parse() == 0) {
			loader.page.salons.clear();
			loader.page.salons.addAll(salonMessage.getSalons());
			loader.page.handler.sendEmptyMessage(753);
		} else {
			loader.page.handler.sendEmptyMessage(180);
		}
	}

}
