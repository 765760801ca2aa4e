package cn.belvatix.android.thermometer.network.exceptions;

/**
 * A request that got no reply (no connection, timeout). The message is the text shown to the user.
 */
public class NetworkException extends Exception {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
