package com.basic.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that passes its messages to a LollypopHandlerInterface. Built with an interface it
 * runs on the main thread, so worker threads (uploads, for example) can report progress to a
 * screen; LollypopThreadPool builds one without an interface on a worker thread, for post().
 */
public class LollypopHandler extends Handler {

    private final LollypopHandlerInterface handlerInterface;

    public LollypopHandler(LollypopHandlerInterface handlerInterface) {
        super(Looper.getMainLooper());
        this.handlerInterface = handlerInterface;
    }

    LollypopHandler(Looper looper) {
        super(looper);
        this.handlerInterface = null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (handlerInterface != null) {
            handlerInterface.handleMessage(msg);
        }
    }
}
