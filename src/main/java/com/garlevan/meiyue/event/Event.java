package com.garlevan.meiyue.event;

/**
 * An event passed to listeners: 0 network restored, 1 network lost, 2 location, 3 location
 * failed, 5 push.
 */
public class Event {
    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
