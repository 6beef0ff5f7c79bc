/*
 * Maps event types to UI handler messages. Types 0 and 1 post 100 and 101, and type 3 posts 750.
 * Type 2 first stores the event's location coordinates on the activity and then posts 751. Any
 * other type is ignored.
 */
package com.garlevan.meiyue.activity.appointment;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;

class SalonInfoCallback implements RequestListener {
	final SalonInfoActivity activity;

	SalonInfoCallback(SalonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final Event event) {
		switch (event.getType()) {
			case 0:
				activity.uiHandler.sendEmptyMessage(100);
				break;
			case 1:
				activity.uiHandler.sendEmptyMessage(101);
				break;
			case 2:
				// The cast requires every type-2 event to be a LocationRequest; any other class
				// throws ClassCastException here.
				final LocationRequest location = (LocationRequest) event;
				activity.latitude = location.getLongitude();
				activity.longitude = location.getLatitude();
				// The fields are written before the message is posted, so the handler reads the
				// new values.
				activity.uiHandler.sendEmptyMessage(751);
				break;
			case 3:
				activity.uiHandler.sendEmptyMessage(750);
				break;
			default:
				break;
		}
	}
}
