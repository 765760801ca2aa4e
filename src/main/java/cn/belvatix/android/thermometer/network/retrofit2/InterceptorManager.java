package cn.belvatix.android.thermometer.network.retrofit2;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;

import okhttp3.OkHttpClient;

/**
 * Holds the interceptors of the one OkHttpClient every generated call uses: the
 * HeadersAndQueryParamsInterceptor that credits each request to the signed-in user, then the
 * app's NetworkInterceptor.
 */
public class InterceptorManager {

    private static final InterceptorManager ourInstance = new InterceptorManager();

    private final HeadersAndQueryParamsInterceptor headersInterceptor =
            new HeadersAndQueryParamsInterceptor(null, 0, null, null);
    private NetworkInterceptor networkInterceptor;
    private OkHttpClient client;

    public static InterceptorManager getInstance() {
        return ourInstance;
    }

    private InterceptorManager() {
    }

    public synchronized void setNetworkInterceptor(NetworkInterceptor networkInterceptor) {
        this.networkInterceptor = networkInterceptor;
        client = null;
    }

    /**
     * The credentials are read from AuthorizationManager here, so a call made after sign-in or
     * sign-out carries the new ones. No app key is sent, so signed requests use the
     * "Belvatix-V1" header.
     */
    public synchronized OkHttpClient getClient(Context context) {
        AuthorizationManager authorization = AuthorizationManager.getInstance(context);
        headersInterceptor.update(authorization.getServiceAccessToken(), authorization.getUserId(),
                authorization.getEncrypt(), null);
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(headersInterceptor);
            if (networkInterceptor != null) {
                builder.addNetworkInterceptor(networkInterceptor);
            }
            client = builder.build();
        }
        return client;
    }
}
