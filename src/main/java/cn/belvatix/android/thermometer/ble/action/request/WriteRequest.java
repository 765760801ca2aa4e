/*
 * Writes a byte value to one characteristic as a queue request.
 */
package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.belvatix.android.thermometer.ble.BleCallback;

import java.util.UUID;

/**
 * Writes value, with response, to the characteristic.
 */
public class WriteRequest extends BleRequest {
    /**
     * Protected and not final so WriteTimeRequest can fill it in just before writing.
     */
    protected byte[] value;

    public WriteRequest(UUID serviceUUID, UUID characteristicUUID, byte[] value, BleCallback.BleStatus bleStatus) {
        super(serviceUUID, characteristicUUID, bleStatus);
        this.value = value;
    }

    @Override
    protected boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        characteristic.setValue(value);
        // The default write type asks the device for a response, whose callback lets the queue
        // move on.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return gatt.writeCharacteristic(characteristic);
    }
}
