package cn.belvatix.android.thermometer.network.retrofit2;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.impl.R2CallGenerator;

import com.orhanobut.logger.Logger;

/**
 * Base of the *RestServerImpl classes: generator builds each call from its R2API method name.
 */
public abstract class BaseRestServer {

    protected final R2CallGenerator generator = new R2CallGenerator();

    /**
     * Builds the call of api's method through generator from args (in its parameter order),
     * enqueues it and returns it; null when building fails, and then the callback is never
     * called.
     */
    protected <T> ICall<T> enqueue(Context context, Class<?> api, String method, ICallback<T> callback, Object... args) {
        ICall<T> bmCall = null;
        try {
            bmCall = generator.generateCall(context, api, RestServerAPI.HOST, method, args);
            bmCall.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, method + " error");
        }
        return bmCall;
    }
}
