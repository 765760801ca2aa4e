/*
 * Keeps the temperature unit in a SharedPreferences file named after its key, storing the int
 * value of a TemperatureUnit constant. setData picks the unit from the first byte of a BLE
 * characteristic value, and getData reads the last stored int, or -1 if none was ever stored.
 */
package cn.belvatix.android.thermometer.ble.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.be.unit.TemperatureUnit;

public class UnitServiceUtil {

    private static final String KEY = "TEMPERATURE_UNIT";

    /**
     * Only a first byte of exactly 0x00 means Celsius; every other byte means Fahrenheit. A null
     * or empty array leaves the stored unit unchanged.
     */
    public static void setData(Context context, byte[] values) {
        if (values != null && values.length > 0) {
            byte flag = values[0];
            if (flag == 0x00) {// centigrade
                setCentigrade(context);
            } else {// fahrenheit
                setFahrenheit(context);
            }
        }
    }

    public static int getData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // -1 means no unit was stored yet, so callers can tell it apart from any TemperatureUnit
        // value.
        return preferences.getInt(KEY, -1);
    }

    public static void setCentigrade(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(KEY, TemperatureUnit.CELSIUS.getValue());
        edit.apply();
    }

    public static void setFahrenheit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(KEY, TemperatureUnit.FAHRENHEIT.getValue());
        edit.apply();
    }
}
