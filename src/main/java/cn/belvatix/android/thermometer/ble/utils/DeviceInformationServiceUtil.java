/*
 * Keeps the strings read from each device in one private preferences file. Every key is a field
 * name followed by the device type's string form, so each type has its own firmware, serial and
 * hardware entries. needOta reads the stored firmware version back through the same getter and
 * compares it with a given version.
 */
package cn.belvatix.android.thermometer.ble.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.be.model.DeviceType;

/**
 * The Device Information the devices gave, kept per device type: firmware version, serial number and
 * hardware version. Each is "" until read, and after BelvatixBLE.release.
 */
public class DeviceInformationServiceUtil {
    private static final String PREFERENCES = "DEVICE_INFORMATION";
    private static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    private static final String SN = "SN";
    private static final String HARDWARE_VERSION = "HARDWARE_VERSION";

    /**
     * The key is the constant joined with deviceType's toString, e.g. FIRMWARE_VERSION followed by
     * the type; getter and setter must build it the same way.
     */
    public static String getFirmwareVersion(Context context, DeviceType deviceType) {
        return get(context, FIRMWARE_VERSION + deviceType);
    }

    public static void setFirmwareVersion(Context context, String version, DeviceType deviceType) {
        set(context, FIRMWARE_VERSION + deviceType, version);
    }

    public static String getSN(Context context, DeviceType deviceType) {
        return get(context, SN + deviceType);
    }

    public static void setSN(Context context, String sn, DeviceType deviceType) {
        set(context, SN + deviceType, sn);
    }

    public static String getHardwareVersion(Context context, DeviceType deviceType) {
        return get(context, HARDWARE_VERSION + deviceType);
    }

    public static void setHardwareVersion(Context context, String version, DeviceType deviceType) {
        set(context, HARDWARE_VERSION + deviceType, version);
    }

    /**
     * True when the device's firmware version is known and older than version (the server's).
     * Versions compare number by number: "1.0.10" is newer than "1.0.9", and "V1.2" equals "1.2".
     */
    public static boolean needOta(DeviceType deviceType, Context context, String version) {
        String current = getFirmwareVersion(context, deviceType);
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(version)) {
            return false;
        }
        // Strips any leading non-digits, then splits on runs of non-digits: "V1.0.9" becomes ["1",
        // "0", "9"].
        String[] newer = version.replaceAll("^\\D+", "").split("\\D+");
        String[] older = current.replaceAll("^\\D+", "").split("\\D+");
        // Walks the longer array, and a missing part counts as 0, so "1.2" and "1.2.0" are equal.
        // For "1.0.10" against "1.0.9", index 2 gives 10 - 9 = 1, so the result is true.
        for (int i = 0; i < Math.max(newer.length, older.length); i++) {
            int difference = number(newer, i) - number(older, i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        // Every part matched, so the stored version is not older.
        return false;
    }

    private static int number(String[] parts, int index) {
        // An empty part counts as 0, e.g. from a version with no digits at all; a digit run beyond
        // int range makes parseInt throw.
        return index < parts.length && !parts[index].isEmpty() ? Integer.parseInt(parts[index]) : 0;
    }

    private static String get(Context context, String key) {
        // A key never written reads as "".
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply saves in the background, but a get made right after already sees the new value.
        editor.apply();
    }
}
