/*
 * Collects shared identifiers for the BLE layer: two broadcast action strings, UUID objects parsed
 * once from the GattAttributes string constants for services and characteristics, and a few keys
 * and numeric values. The UUIDs are built in static initializers, so a malformed string in
 * GattAttributes makes UUID.fromString throw during class initialization, which surfaces as an
 * ExceptionInInitializerError when the class is first initialized.
 */
package cn.belvatix.android.thermometer.ble;

import java.util.UUID;

public class Constants {

    /**
     * Both action strings follow the package-prefixed naming convention for Intent actions.
     */
    public final static String ACTION_GATT_WRITE =
            "cn.belvatix.android.thermometer.ble.ACTION_GATT_WRITE";

    public final static String ACTION_DATA_AVAILABLE =
            "cn.belvatix.android.thermometer.ble.ACTION_DATA_AVAILABLE";

    public static final int TIME_LOWER_LIMIT = 1420041600;


    /**
     * Services come first, then characteristics. Each is held as a java.util.UUID, so it can be
     * passed directly to the Android Bluetooth methods that take UUID arguments.
     */
    public static final UUID UUID_HEALTH_THERMOMETER_SERVICE = UUID.fromString(GattAttributes.HEALTH_THERMOMETER_SERVICE);
    public static final UUID UUID_GROWP_SERVICE = UUID.fromString(GattAttributes.GROWP_SERVICE);
    public static final UUID UUID_BATTERY_SERVICE = UUID.fromString(GattAttributes.BATTERY_SERVICE);
    public static final UUID UUID_DEVICE_INFORMATION_SERVICE = UUID.fromString(GattAttributes.DEVICE_INFORMATION_SERVICE);
    public static final UUID UUID_CUSTOM_SERVICE = UUID.fromString(GattAttributes.CUSTOM_SERVICE);
    public static final UUID UUID_CURRENT_TIME_SERVICE = UUID.fromString(GattAttributes.CURRENT_TIME_SERVICE);
    public static final UUID UUID_REFERENCE_TIME_UPDATE_SERVICE = UUID.fromString(GattAttributes.REFERENCE_TIME_UPDATE_SERVICE);

    public final static UUID UUID_TEMPERATE_MEASUREMENT = UUID.fromString(GattAttributes.TEMPERATURE_MEASUREMENT);
    public final static UUID UUID_GROWP_MEASUREMENT = UUID.fromString(GattAttributes.GROWP_MEASUREMENT);
    public final static UUID UUID_MEASUREMENT_INTERVAL = UUID.fromString(GattAttributes.MEASUREMENT_INTERVAL);
    public final static UUID UUID_BATTERY_LEVEL = UUID.fromString(GattAttributes.BATTERY_LEVEL);
    public final static UUID UUID_SOFTWARE_REVISION = UUID.fromString(GattAttributes.SOFTWARE_REVISION);
    public final static UUID UUID_HARDWARE_REVISION = UUID.fromString(GattAttributes.HARDWARE_REVISION);
    public final static UUID UUID_SN = UUID.fromString(GattAttributes.SN);
    public final static UUID UUID_CUSTOM_READ = UUID.fromString(GattAttributes.CUSTOM_READ);
    public final static UUID UUID_CUSTOM_REFRESH_SETTING = UUID.fromString(GattAttributes.CUSTOM_REFRESH_SETTING);
    public final static UUID UUID_CURRENT_TIME = UUID.fromString(GattAttributes.CURRENT_TIME);
    public final static UUID UUID_TIME_UPDATE_CONTROL_POINT = UUID.fromString(GattAttributes.TIME_UPDATE_CONTROL_POINT);
    public final static UUID UUID_SAMPLE_DATA = UUID.fromString(GattAttributes.SAMPLE_DATA_UUID);


    /**
     * Like the action strings, TIME_LOWER_LIMIT and INTERVAL, these are compile-time constants.
     * Callers inline them, and reading them does not trigger the UUID parsing above.
     */
    public static final String GRAY_UPGRADE_STRATEGY = "GrayUpgradeStrategy";
    public static final String SWITCH_ORIGINAL_TEMPLATE = "CollectOriginalTemperature";

    public static final int INTERVAL = 1;

}
