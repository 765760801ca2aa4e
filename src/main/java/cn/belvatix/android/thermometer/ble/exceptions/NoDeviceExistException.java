package cn.belvatix.android.thermometer.ble.exceptions;

/**
 * 设备不存在异常
 *
 */
public class NoDeviceExistException extends BleException {
}
