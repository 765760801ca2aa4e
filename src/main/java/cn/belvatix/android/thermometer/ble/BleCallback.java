package cn.belvatix.android.thermometer.ble;

/**
 * What a Bluetooth device tells its listeners: a status and the object that goes with it (null where
 * nothing goes with it).
 */
public interface BleCallback {

    void callback(BleStatus bleStatus, Object object);

    enum BleStatus {
        // The phone's Bluetooth was switched on or off.
        ADAPTER_STATE_ON,
        ADAPTER_STATE_OFF,
        // Scan by advertised name: SCAN_SUC carries the BluetoothDevice found (the device facade
        // passes its MAC address on).
        SCAN_SUC,
        SCAN_FAIL,
        // Scan by address (BleScanConnect): the BluetoothDevice found, or on timeout the number of
        // devices seen.
        SCAN_ADDRESS_SUC,
        SCAN_ADDRESS_FAIL,
        // CONNECTED carries the MAC address.
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        // MEASURE_START once the measurement notifications are on; MEASURE_GET carries a
        // Temperature or a Growp, MEASURE_SAMPLE_GET the raw sample bytes.
        MEASURE_START,
        MEASURE_GET,
        MEASURE_SAMPLE_GET,
        // The device took a unit setting: the thermometer's, or the Growp's height or weight unit.
        SET_UNIT,
        SET_UNIT_GROWP,
        // Firmware update: PROGRESS_OTA carries the percentage sent (Integer). OPERATE_FAIL is a
        // device operation that failed.
        START_OTA,
        PROGRESS_OTA,
        END_OTA,
        OPERATE_FAIL,
        // The device's firmware is on the abandoned list; carries the version.
        ABANDON_VERSION
    }
}
