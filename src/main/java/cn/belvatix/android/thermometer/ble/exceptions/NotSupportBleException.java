package cn.belvatix.android.thermometer.ble.exceptions;

/**
 * 不支持低功耗蓝牙异常
 *
 */
public class NotSupportBleException extends BleException {
}
