/*
 * Registers one main-thread handler and one background handler on the static LollypopEventBus,
 * posts from the main thread and from workers, and records where each delivery ran. Main
 * deliveries go to a list, and the handler asserts it runs on the main looper's thread. Background
 * deliveries go to a blocking queue together with their thread, so the test can wait for them with
 * a timeout. Unregistering must also drop a main delivery that was already queued.
 */
package com.basic.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LollypopEventBusTest {

    private final List<Object> onMain = new ArrayList<>();
    /**
     * A thread-safe queue, because background handlers run off the test thread. Each entry holds
     * the handling thread, then the event.
     */
    private final BlockingQueue<Object[]> offMain = new LinkedBlockingQueue<>();

    /**
     * The handlers are kept in fields so the same objects can be passed to both register and
     * unregister.
     */
    private final OnEvent mainHandler = event -> {
        assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
        onMain.add(event.getEvent());
    };
    private final OnEventBackground backgroundHandler =
            event -> offMain.add(new Object[]{Thread.currentThread(), event.getEvent()});

    @Test
    public void handlersGetEachEventOnTheirThreadUntilUnregistered() throws Exception {
        LollypopEventBus.register(mainHandler);
        LollypopEventBus.register(backgroundHandler);
        Thread main = Thread.currentThread();

        // From the main thread: the main handler at once, the background one off the main thread.
        LollypopEventBus.post(new LollypopEvent<>("from main"));
        assertEquals(Arrays.asList("from main"), onMain);
        // Waits up to five seconds. A null result here would mean the background delivery never
        // came.
        Object[] received = offMain.poll(5, TimeUnit.SECONDS);
        assertEquals("from main", received[1]);
        assertNotSame(main, received[0]);

        // From a worker: the background handler on that worker, the main one once the looper runs.
        Thread worker = postFromWorker("from worker");
        received = offMain.poll(5, TimeUnit.SECONDS);
        assertEquals("from worker", received[1]);
        assertEquals(worker, received[0]);
        // Until the main looper is idled, the worker's main-thread delivery is still pending.
        assertEquals(Arrays.asList("from main"), onMain);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("from main", "from worker"), onMain);

        // A delivery still queued when its handler unregisters is dropped, and so is any later post.
        postFromWorker("queued");
        // The worker's main delivery is still queued when both handlers unregister. Idling below
        // must therefore deliver neither it nor the later post, and the 300 ms poll checks the
        // background side.
        LollypopEventBus.unregister(mainHandler);
        LollypopEventBus.unregister(backgroundHandler);
        offMain.clear();
        LollypopEventBus.post(new LollypopEvent<>("after"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("from main", "from worker"), onMain);
        assertNull(offMain.poll(300, TimeUnit.MILLISECONDS));
    }

    private Thread postFromWorker(final String event) throws InterruptedException {
        // join makes the worker's post finish before the test goes on.
        Thread worker = new Thread(() -> LollypopEventBus.post(new LollypopEvent<>(event)));
        worker.start();
        worker.join();
        return worker;
    }
}
