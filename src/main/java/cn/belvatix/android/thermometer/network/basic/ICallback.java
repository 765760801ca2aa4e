package cn.belvatix.android.thermometer.network.basic;

/**
 * Result of an enqueued ICall. onResponse gets every reply the server gave, successful or not
 * (body is null when it failed; response.getMessage() then holds the text to show); onFailure gets
 * a request that got no reply at all.
 */
public interface ICallback<T> {

    void onResponse(T body, Response response);

    void onFailure(Throwable t);
}
