package com.basic.event;

/**
 * A LollypopEventBus handler that receives every posted event on the main thread.
 */
public interface OnEvent {

    void onReceived(LollypopEvent event);
}
