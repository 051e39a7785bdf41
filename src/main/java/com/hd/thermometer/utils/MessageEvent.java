package com.hd.thermometer.utils;

/**
 * Posted on the default EventBus; receivers tell events apart by action.
 */
public class MessageEvent {
    public String action;
    public Object data;

    public MessageEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
