package cn.belvatix.android.thermometer.ble.action.request;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.Constants;

/**
 * Writes a setting command (CustomServiceUtil's setting bytes) to the custom service's
 * CUSTOM_REFRESH_SETTING characteristic.
 */
public class BaseRefreshRequest extends WriteRequest {

    protected BaseRefreshRequest() {
        this(null, null);
    }

    public BaseRefreshRequest(byte[] value, BleCallback.BleStatus bleStatus) {
        super(Constants.UUID_CUSTOM_SERVICE, Constants.UUID_CUSTOM_REFRESH_SETTING, value, bleStatus);
    }
}
