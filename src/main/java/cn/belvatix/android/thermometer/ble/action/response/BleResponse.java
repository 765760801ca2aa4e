/*
 * Pairs one GATT callback result with its status in a single object.
 */
package cn.belvatix.android.thermometer.ble.action.response;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One answer of the device, as the GATT callback gave it, with its GATT status.
 */
public class BleResponse {
    private final BleResponseType type;
    /**
     * Only the field that matches type is set and the other stays null, so callers check getType
     * before using either getter.
     */
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;
    /**
     * This is the GATT status passed to the callback; BluetoothGatt.GATT_SUCCESS, which is 0,
     * marks a successful operation.
     */
    private final int status;

    public BleResponse(BluetoothGattCharacteristic characteristic, int status) {
        this.type = BleResponseType.CHARACTERISTIC;
        this.characteristic = characteristic;
        this.status = status;
    }

    public BleResponse(BluetoothGattDescriptor descriptor, int status) {
        this.type = BleResponseType.DESCRIPTOR;
        this.descriptor = descriptor;
        this.status = status;
    }

    public BleResponseType getType() {
        return type;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    public int getStatus() {
        return status;
    }
}
