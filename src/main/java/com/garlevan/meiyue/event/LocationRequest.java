/*
 * Event that also carries a longitude and latitude. Both stay zero until set, and the request type
 * is passed to Event.
 */
package com.garlevan.meiyue.event;

public class LocationRequest extends Event {
    private double longitude = 0d;
    private double latitude = 0d;

    public LocationRequest(int requestType) {
        super(requestType);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
