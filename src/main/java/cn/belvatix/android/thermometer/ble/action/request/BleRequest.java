package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import cn.belvatix.android.thermometer.ble.BleCallback;

import java.util.UUID;

/**
 * One GATT operation of the action queue, on one characteristic. The queue starts it with doAction;
 * the device's answer (the value read, the value written, or the descriptor written) goes to
 * analyzeData, and a false result has the queue do it again. Then the request's status and object
 * go to the listeners (a null status to none).
 */
public abstract class BleRequest {
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final BleCallback.BleStatus bleStatus;

    protected BleRequest(UUID serviceUUID, UUID characteristicUUID, BleCallback.BleStatus bleStatus) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.bleStatus = bleStatus;
    }

    /**
     * False when the device lacks the characteristic or the system refused the operation.
     */
    public boolean doAction(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(serviceUUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUUID);
        return characteristic != null && doAction(gatt, characteristic);
    }

    protected abstract boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    public boolean analyzeData(Context context, byte[] data) {
        return true;
    }

    public BleCallback.BleStatus getCurrentBleStatus() {
        return bleStatus;
    }

    public Object getObject() {
        return null;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }
}
