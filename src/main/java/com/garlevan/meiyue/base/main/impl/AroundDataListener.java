/*
 * Turns request events into messages for the around page's handler: type 0 posts 100, type 1 posts
 * 101 and type 3 posts 750. Type 2 first stores the reported longitude and latitude on the page,
 * then posts 751. Other types are ignored.
 */
package com.garlevan.meiyue.base.main.impl;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;

class AroundDataListener implements RequestListener {

	final HomeAroundPage page;

	AroundDataListener(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void onResult(Event event) {
		switch (event.getType()) {
			case 0:
				page.handler.sendEmptyMessage(100);
				break;
			case 1:
				page.handler.sendEmptyMessage(101);
				break;
			case 2:
				// location received
				LocationRequest locationRequest = (LocationRequest) event;
				page.longitude = locationRequest.getLongitude();
				page.latitude = locationRequest.getLatitude();
				page.handler.sendEmptyMessage(751);
				break;
			case 3:
				page.handler.sendEmptyMessage(750);
				break;
			default:
				break;
		}
	}

}
