package cn.belvatix.android.thermometer.network.basic;

/**
 * Turns a server error code or an HTTP status into the text shown to the user.
 */
public interface IErrorCode {

    String getMessage(int code);
}
