package cn.belvatix.android.thermometer.network;

/**
 * The body of a failed server reply, {"errorCode": n}. R2CallImpl reads it to pick the message
 * ErrorCode gives for n.
 */
public class BelvatixError {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
