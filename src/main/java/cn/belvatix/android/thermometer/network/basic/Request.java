/*
 * Holds a sent request's URL, method, headers, body and tag in final fields, each set once by the
 * constructor; the class offers no getters.
 */
package cn.belvatix.android.thermometer.network.basic;

import java.util.Map;

/**
 * The request a Response answers, as it was sent.
 */
public class Request {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final String body;
    private final Object tag;

    public Request(String url, String method, Map<String, String> headers, String body, Object tag) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tag = tag;
    }
}
