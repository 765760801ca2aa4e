package com.basic.event;

/**
 * An event posted on LollypopEventBus. It wraps the posted object, which handlers read with
 * getEvent() and tell apart by identity or instanceof.
 */
public class LollypopEvent<T> {

    private final T event;

    public LollypopEvent(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }
}
