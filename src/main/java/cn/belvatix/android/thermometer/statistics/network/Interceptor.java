/*
 * Times each request from proceed to its response or IOException, then logs the method, the path
 * and the status or exception through Logger. Success is logged at debug level and failure at
 * error level.
 */
package cn.belvatix.android.thermometer.statistics.network;

import cn.belvatix.android.thermometer.network.retrofit2.NetworkInterceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's NetworkInterceptor: writes each exchange, with the time it took, to the log (which
 * SaveLogsTool keeps for diagnostic uploads).
 */
public class Interceptor implements NetworkInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            // encodedPath leaves out the host and query string, so query parameter values do not
            // reach the log.
            Logger.d(request.method() + " " + request.url().encodedPath() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
            return response;
        } catch (IOException e) {
            Logger.e(request.method() + " " + request.url().encodedPath() + " failed after "
                    + (System.currentTimeMillis() - start) + " ms: " + e);
            // Rethrown so the call fails just as it would without the interceptor.
            throw e;
        }
    }
}
