/*
 * Keeps one GATT link at a time and its ConnectState, which changeState reports to
 * IChangeConnectState. init must run before connect, since connect uses the adapter and listeners
 * it stores. The public methods that change the link, and the connection-state callbacks, hold the
 * object's lock. The callbacks also check that their gatt is still bluetoothGatt, so a replaced
 * link cannot change the state. Data callbacks go straight to IResponse as BleResponse objects.
 */
package cn.belvatix.android.thermometer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.belvatix.android.thermometer.ble.action.response.BleResponse;

import com.orhanobut.logger.Logger;

/**
 * The GATT link to one device. connect opens it; it counts as CONNECTED once the services are
 * discovered. When a connected device drops the link by itself (the thermometer switches off after
 * measuring), the link is reopened with autoConnect, so the system connects again when the device
 * comes back. forceDisconnect closes it for good. Every read, write, notification and descriptor
 * write goes to IResponse.
 */
public class BleConnection {

    /**
     * DIS_CONNECT is also the state while an autoConnect reopen waits for the device, so
     * isConnected and isConnecting are both false then.
     */
    public enum ConnectState {
        CONNECTING,
        CONNECTED,
        DIS_CONNECT
    }

    public interface IChangeConnectState {
        void change(ConnectState connectState);
    }

    public interface IResponse {
        /**
         * @param actionType Constants.ACTION_DATA_AVAILABLE for reads and notifications,
         *                   Constants.ACTION_GATT_WRITE for characteristic and descriptor writes
         */
        void receiveDataFromDevice(String actionType, BleResponse bleResponse);

        void refreshView(BleCallback.BleStatus bleStatus);
    }

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private IChangeConnectState iChangeConnectState;
    private IResponse iResponse;
    private BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private ConnectState connectState = ConnectState.DIS_CONNECT;
    /**
     * True only while the current link came from a reopen with autoConnect; closeGatt resets it.
     */
    private boolean autoConnect;

    public void init(Context context, BluetoothAdapter bluetoothAdapter, IChangeConnectState iChangeConnectState, IResponse iResponse) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.iChangeConnectState = iChangeConnectState;
        this.iResponse = iResponse;
    }

    /**
     * Does nothing for an invalid address or while this address is connecting or connected.
     */
    public synchronized void connect(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.i("ble connect invalid address " + mac);
            return;
        }
        // device is non-null here, because the state leaves DIS_CONNECT only after device is set.
        // A pending autoConnect reopen counts as DIS_CONNECT, so connecting to the same address
        // replaces it with a direct link.
        if (connectState != ConnectState.DIS_CONNECT && mac.equals(device.getAddress())) {
            Logger.i("ble connect " + mac + " already " + connectState);
            return;
        }
        // Closes any earlier link first, even one to another address, so only one link is open.
        closeGatt();
        Logger.i("ble connect " + mac);
        device = bluetoothAdapter.getRemoteDevice(mac);
        changeState(ConnectState.CONNECTING);
        openGatt(false);
    }

    /**
     * Sets the state without calling IChangeConnectState, unlike changeState.
     */
    public synchronized void forceDisconnect() {
        closeGatt();
        connectState = ConnectState.DIS_CONNECT;
    }

    private void openGatt(boolean autoConnect) {
        this.autoConnect = autoConnect;
        bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback);
    }

    private void closeGatt() {
        autoConnect = false;
        BluetoothGatt gatt = bluetoothGatt;
        // Cleared first, so the callbacks of the closing link are ignored.
        bluetoothGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void changeState(ConnectState state) {
        connectState = state;
        iChangeConnectState.change(state);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (BleConnection.this) {
                if (gatt != bluetoothGatt) {
                    return;
                }
                Logger.i("ble connection state " + newState + ", status " + status);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // If discovery cannot start, the link is dropped. Its STATE_DISCONNECTED
                    // callback then closes it, and since the state is still CONNECTING no reopen
                    // follows.
                    if (!gatt.discoverServices()) {
                        gatt.disconnect();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Read before changeState overwrites it. Only a link that reached CONNECTED
                    // (services discovered) is reopened, so a first connect that fails ends in
                    // DIS_CONNECT without a retry.
                    boolean wasConnected = connectState == ConnectState.CONNECTED;
                    gatt.close();
                    bluetoothGatt = null;
                    changeState(ConnectState.DIS_CONNECT);
                    if (wasConnected) {
                        // The reopened link is stored in bluetoothGatt, so its callbacks pass the
                        // check above and a later discovery sets CONNECTED again.
                        openGatt(true);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            synchronized (BleConnection.this) {
                if (gatt != bluetoothGatt) {
                    return;
                }
                // The state becomes CONNECTED only here. A failure drops the link, which then goes
                // through the STATE_DISCONNECTED branch.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    changeState(ConnectState.CONNECTED);
                } else {
                    Logger.i("ble discover services failed, status " + status);
                    gatt.disconnect();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            iResponse.receiveDataFromDevice(Constants.ACTION_DATA_AVAILABLE, new BleResponse(characteristic, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications come without a status, so they are passed on as GATT_SUCCESS, under
            // the same ACTION_DATA_AVAILABLE as reads.
            iResponse.receiveDataFromDevice(Constants.ACTION_DATA_AVAILABLE, new BleResponse(characteristic, BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            iResponse.receiveDataFromDevice(Constants.ACTION_GATT_WRITE, new BleResponse(characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes are reported under the same ACTION_GATT_WRITE as characteristic
            // writes, and the BleResponse carries the descriptor instead.
            iResponse.receiveDataFromDevice(Constants.ACTION_GATT_WRITE, new BleResponse(descriptor, status));
        }
    };

    /**
     * Null after forceDisconnect, or after a drop that is not reopened.
     */
    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connectState == ConnectState.CONNECTED;
    }

    public boolean isConnecting() {
        return connectState == ConnectState.CONNECTING;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }
}
