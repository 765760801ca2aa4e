package com.basic.thread;

import android.os.Message;

/**
 * Receives the messages of a LollypopHandler.
 */
public interface LollypopHandlerInterface {

    void handleMessage(Message msg);
}
