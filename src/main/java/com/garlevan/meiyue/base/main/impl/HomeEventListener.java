/*
 * Translates service and location events into HomePage handler messages. Types 0, 1 and 3 post
 * 100, 101 and 750; type 2 also stores the new position. Any other type is ignored.
 */
package com.garlevan.meiyue.base.main.impl;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;

class HomeEventListener implements RequestListener {
    final HomePage page;

    HomeEventListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onResult(Event event) {
        switch (event.getType()) {
            case 0: {
                page.handler.sendEmptyMessage(100);
                break;
            }
            case 1: {
                page.handler.sendEmptyMessage(101);
                break;
            }
            case 2: {
                // Type 2 must be a LocationRequest. The coordinates are stored before 751 is
                // posted, so the handler sees the new position and AdLoadThread builds later
                // queries from it.
                LocationRequest locationEvent = (LocationRequest) event;
                page.longitude = locationEvent.getLongitude();
                page.latitude = locationEvent.getLatitude();
                page.handler.sendEmptyMessage(751);
                break;
            }
            case 3: {
                page.handler.sendEmptyMessage(750);
                break;
            }
        }
    }
}
