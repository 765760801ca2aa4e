package cn.belvatix.android.thermometer.network.basic;

import java.io.IOException;

/**
 * One server request, run once: synchronously with execute or in the background with enqueue.
 */
public interface ICall<T> {

    Response execute() throws IOException;

    void enqueue(ICallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}
