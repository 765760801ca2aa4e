package cn.belvatix.android.thermometer.ble.exceptions;

/**
 * 蓝牙没有打开异常
 *
 */
public class NotEnableBleException extends BleException {
}
