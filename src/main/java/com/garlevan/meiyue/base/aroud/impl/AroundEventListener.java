/*
 * Relays results from the location manager to the Around page by posting handler messages, so the
 * page's reactions run on the thread that owns its handler.
 */
package com.garlevan.meiyue.base.aroud.impl;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;

 class AroundEventListener implements RequestListener{

	 final AroundPage page;
	 
	 AroundEventListener(AroundPage page){
		 this.page = page;
	 }
	 
	@Override
	public void onResult(Event event) {
		switch(event.getType()){
		case 0:
			page.handler.sendEmptyMessage(100);
			break;
		case 1:
			page.handler.sendEmptyMessage(101);
			break;
		case 2:
			// Type 2 events carry coordinates. They are copied into the page before 751 is posted,
			// so the load that follows builds its URL with them.
			LocationRequest locationRequest = (LocationRequest) event;
			page.latitude = locationRequest.getLongitude();
			page.longitude = locationRequest.getLatitude();
			page.handler.sendEmptyMessage(751);
			break;
		case 3:
			page.handler.sendEmptyMessage(750);
			break;
		}
	}

}
