/*
 * Receives location request results and forwards them to the favorites screen's handler. Event
 * type 2 is a fix and becomes message 751 once the coordinates are stored on the activity; type 3
 * is a failure and becomes 750; other types are ignored.
 */
package com.garlevan.meiyue.activity;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;

class CollectionLocationListener implements RequestListener {
    final CollectionActivity activity;

    CollectionLocationListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    @Override
    public void onResult(Event event) {
        switch (event.getType()) {
            default:
                break;

            // location received
            case 2:
                // A type 2 event is cast to LocationRequest, so events of that type are expected
                // to be LocationRequest instances.
                LocationRequest locationRequest = (LocationRequest) event;
                activity.latitude = locationRequest.getLongitude();
                activity.longitude = locationRequest.getLatitude();
                // The coordinates are written before the message is posted, so the handler sees
                // them when it runs.
                activity.handler.sendEmptyMessage(751);
                break;

            // location failed
            case 3:
                activity.handler.sendEmptyMessage(750);
                break;
        }
    }
}
