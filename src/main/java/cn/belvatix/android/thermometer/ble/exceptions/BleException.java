package cn.belvatix.android.thermometer.ble.exceptions;

/**
 * 蓝牙异常的基类
 *
 */
public class BleException extends Exception {
}
