/*
 * Write request carrying the given byte array as its inherited value.
 */
package cn.belvatix.android.thermometer.ble.action.request;

public class WeightBatteryWriteRequest extends BaseRefreshRequest {

    public WeightBatteryWriteRequest(byte[] value) {
        this.value = value;
    }
}
