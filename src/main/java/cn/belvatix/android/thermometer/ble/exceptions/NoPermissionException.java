package cn.belvatix.android.thermometer.ble.exceptions;

/**
 * App没有权限异常
 *
 */
public class NoPermissionException extends BleException {
}
