package cn.belvatix.android.thermometer.ble.action.response;

/**
 * What a device answer is about: a characteristic (read, write, notification) or a descriptor (the
 * write that switches notifications on).
 */
public enum BleResponseType {
    CHARACTERISTIC,
    DESCRIPTOR
}
