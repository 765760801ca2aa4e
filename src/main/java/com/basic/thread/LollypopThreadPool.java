package com.basic.thread;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Named worker threads. get(name) gives the handler of the thread of that name, started on first
 * use, so the work posted under one name runs in order, one piece at a time.
 */
public class LollypopThreadPool {

    private static final LollypopThreadPool instance = new LollypopThreadPool();

    private final Map<String, LollypopHandler> handlers = new HashMap<>();

    public static LollypopThreadPool getInstance() {
        return instance;
    }

    private LollypopThreadPool() {
    }

    public synchronized LollypopHandler get(String name) {
        LollypopHandler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new LollypopHandler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
