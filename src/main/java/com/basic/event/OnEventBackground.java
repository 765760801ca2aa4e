package com.basic.event;

/**
 * A LollypopEventBus handler that receives every posted event off the main thread, so it may
 * touch the database or the network.
 */
public interface OnEventBackground {

    void onReceived(LollypopEvent event);
}
