/*
 * Reads battery levels from a BLE characteristic value and caches them as strings in ACache, per
 * device type and separately for the weight device. Each read parses the cached string back to an
 * int, so a value is only visible after a matching set call has stored it. Missing or unparsable
 * entries fall back to 0 rather than throwing. Setting a device's level also records the current
 * time in seconds under a second key, which getBatteryTimestamp reads back.
 */
package cn.belvatix.android.thermometer.ble.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.be.model.DeviceType;

import com.basic.util.ACache;
import com.orhanobut.logger.Logger;

public class BatteryServiceUtil {
	
	/**
	 * The level is the signed first byte, so a value with the high bit set comes out negative; a
	 * null array yields 0, and a non-null array must hold at least one byte.
	 */
	public static int getBatteryLevel(byte[] values) {
		int batteryLevel = 0;
		if (values != null) {
			batteryLevel = values[0];
		}
		return batteryLevel;
	}

    public static int getBatteryLevel(Context context, DeviceType deviceType) {
        int batteryLevel = 0;
        // The key is "battery" joined to the device type's string form, so each device type keeps
        // its own cached level.
        String batteryString = ACache.get(context).getAsString("battery" + deviceType);
        if (!TextUtils.isEmpty(batteryString)) {
            try {
                batteryLevel = Integer.parseInt(batteryString);
            } catch (NumberFormatException e) {
                Logger.e("battery NA");
            }    
        }
        return batteryLevel;
    }

    public static int getWeightBatteryLevel(Context context) {
        int batteryLevel = 0;
        String batteryString = ACache.get(context).getAsString("weight_battery");
        if (!TextUtils.isEmpty(batteryString)) {
            try {
                batteryLevel = Integer.parseInt(batteryString);
            } catch (NumberFormatException e) {
                Logger.e("weight battery NA");
            }
        }
        return batteryLevel;
    }

    public static void setBatteryLevel(Context context, int batteryLevel, DeviceType deviceType) {
        ACache.get(context).put("battery" + deviceType, "" + batteryLevel);
        // Seconds since the epoch are stored as text so getBatteryTimestamp can parse them with
        // Integer.parseInt; a millisecond value would not fit in an int.
        ACache.get(context).put("battery_time" + deviceType, "" + System.currentTimeMillis() / 1000);
    }

    public static void setWeightBatteryLevel(Context context, int batteryLevel) {
        ACache.get(context).put("weight_battery", "" + batteryLevel);
    }

    /**
     * Returns 0 when no level has been set for this device type or the stored text is not an int.
     */
    public static int getBatteryTimestamp(Context context, DeviceType deviceType) {
        int timestamp = 0;
        String batteryTimeString = ACache.get(context).getAsString("battery_time" + deviceType);
        if (!TextUtils.isEmpty(batteryTimeString)) {
            try {
                timestamp = Integer.parseInt(batteryTimeString);
            } catch (NumberFormatException e) {
                Logger.e("battery_time NA");
            }
        }
        return timestamp;
    }
}
