package cn.belvatix.android.thermometer.network.basic;

import java.util.Map;

/**
 * A server reply as callbacks receive it: the HTTP status, the message to show (for a failed reply
 * the text R2CallImpl picked from the error code), and the body as JSON text.
 */
public class Response {
    private final Request request;
    private final int code;
    private String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentRequestAtMillis;
    private final long receivedResponseAtMillis;

    public Response(Request request, int code, String message, Map<String, String> headers, String body,
                    long sentRequestAtMillis, long receivedResponseAtMillis) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }

    /**
     * True for an HTTP status in [200, 300).
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }
}
