package com.basic.event;

import android.os.Handler;
import android.os.Looper;

import com.basic.thread.LollypopThreadPool;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. Every registered handler receives each posted event: an OnEvent on the
 * main thread, an OnEventBackground off it. A post from the thread a handler runs on calls it at
 * once; otherwise the call is queued (on the main looper, or on the bus's worker thread), and a
 * handler unregistered before its turn is not called.
 */
public class LollypopEventBus {

    private static final CopyOnWriteArrayList<OnEvent> mainHandlers = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<OnEventBackground> backgroundHandlers = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void register(OnEvent handler) {
        mainHandlers.addIfAbsent(handler);
    }

    public static void register(OnEventBackground handler) {
        backgroundHandlers.addIfAbsent(handler);
    }

    public static void unregister(OnEvent handler) {
        mainHandlers.remove(handler);
    }

    public static void unregister(OnEventBackground handler) {
        backgroundHandlers.remove(handler);
    }

    public static void post(final LollypopEvent<?> event) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (final OnEvent handler : mainHandlers) {
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    if (mainHandlers.contains(handler)) {
                        handler.onReceived(event);
                    }
                }
            };
            if (onMainThread) {
                delivery.run();
            } else {
                mainHandler.post(delivery);
            }
        }
        for (final OnEventBackground handler : backgroundHandlers) {
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    if (backgroundHandlers.contains(handler)) {
                        handler.onReceived(event);
                    }
                }
            };
            if (onMainThread) {
                LollypopThreadPool.getInstance().get("EVENT_BUS").post(delivery);
            } else {
                delivery.run();
            }
        }
    }
}
