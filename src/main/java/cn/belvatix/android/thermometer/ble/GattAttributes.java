package cn.belvatix.android.thermometer.ble;

/**
 * The GATT services and characteristics the devices offer. The standard ones are the Bluetooth SIG's
 * 16-bit UUIDs on the Bluetooth base UUID.
 */
public class GattAttributes {

    public static final String HEALTH_THERMOMETER_SERVICE = "00001809-0000-1000-8000-00805f9b34fb";
    public static final String TEMPERATURE_MEASUREMENT = "00002a1c-0000-1000-8000-00805f9b34fb";
    public static final String MEASUREMENT_INTERVAL = "00002a21-0000-1000-8000-00805f9b34fb";

    public static final String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb";

    public static final String DEVICE_INFORMATION_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";
    /** Serial Number String */
    public static final String SN = "00002a25-0000-1000-8000-00805f9b34fb";
    public static final String HARDWARE_REVISION = "00002a27-0000-1000-8000-00805f9b34fb";
    /** The firmware version. */
    public static final String SOFTWARE_REVISION = "00002a28-0000-1000-8000-00805f9b34fb";

    public static final String CURRENT_TIME_SERVICE = "00001805-0000-1000-8000-00805f9b34fb";
    public static final String CURRENT_TIME = "00002a2b-0000-1000-8000-00805f9b34fb";
    public static final String REFERENCE_TIME_UPDATE_SERVICE = "00001806-0000-1000-8000-00805f9b34fb";
    public static final String TIME_UPDATE_CONTROL_POINT = "00002a16-0000-1000-8000-00805f9b34fb";

    /** Client Characteristic Configuration: switches a characteristic's notifications on. */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    // The devices' own services. The code does not give their UUIDs, so these are plain picks on
    // the base UUID.
    public static final String GROWP_SERVICE = "0000ff10-0000-1000-8000-00805f9b34fb";
    public static final String GROWP_MEASUREMENT = "0000ff11-0000-1000-8000-00805f9b34fb";

    public static final String CUSTOM_SERVICE = "0000ff00-0000-1000-8000-00805f9b34fb";
    public static final String CUSTOM_READ = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static final String CUSTOM_REFRESH_SETTING = "0000ff02-0000-1000-8000-00805f9b34fb";
    public static final String SAMPLE_DATA_UUID = "0000ff03-0000-1000-8000-00805f9b34fb";

    public static final String OTA_SERVICE = "0000ff20-0000-1000-8000-00805f9b34fb";
    public static final String OTA_CONTROL = "0000ff21-0000-1000-8000-00805f9b34fb";
    public static final String OTA_DATA = "0000ff22-0000-1000-8000-00805f9b34fb";
}
