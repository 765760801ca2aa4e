package cn.belvatix.android.thermometer.network.retrofit2;

import okhttp3.Interceptor;

/**
 * The app's own look at every request on the wire, handed to BelvatixNetwork.initialize; it runs
 * after HeadersAndQueryParamsInterceptor, so it sees each request as sent and each reply as
 * received.
 */
public interface NetworkInterceptor extends Interceptor {
}
