/*
 * Switches on updates of one characteristic in the two steps Android needs: register locally, then
 * write the descriptor on the device.
 */
package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.GattAttributes;

import java.util.UUID;

/**
 * Switches the characteristic's indications (or, where it has none, notifications) on, by writing its
 * Client Characteristic Configuration descriptor.
 */
public class NotifyRequest extends BleRequest {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG);

    public NotifyRequest(UUID serviceUUID, UUID characteristicUUID, BleCallback.BleStatus bleStatus) {
        super(serviceUUID, characteristicUUID, bleStatus);
    }

    @Override
    protected boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // setCharacteristicNotification only routes incoming values to this app's callback, and
        // without the descriptor write the device sends nothing. A missing descriptor or a refusal
        // returns false, so the queue skips this request.
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        // Indication is chosen whenever its property bit is set, even if notify is also offered.
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }
}
