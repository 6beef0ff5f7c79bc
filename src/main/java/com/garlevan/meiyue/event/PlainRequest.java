/*
 * Event with only a request type and no extra data.
 */
package com.garlevan.meiyue.event;

public class PlainRequest extends Event {

    public PlainRequest(int requestType) {
        super(requestType);
    }
}
