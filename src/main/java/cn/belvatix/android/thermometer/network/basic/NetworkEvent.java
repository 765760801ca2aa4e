package cn.belvatix.android.thermometer.network.basic;

/**
 * Posted on LollypopEventBus when the server answers 400 or 403 with an error code the app knows,
 * e.g. ErrorCode.TIME_TOO_SKEWED.
 */
public class NetworkEvent {
    private final int errorCode;

    public NetworkEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
