/*
 * Stores the chosen weight and height units as ints in SharedPreferences, each in its own
 * preferences file named the same as its key. Both getters return 0 until a setter has run, which
 * matches the UNKNOWN constant of the Weight and Height enums below. Callers convert between
 * stored ints and enum constants through getValue.
 */
package cn.belvatix.android.thermometer.ble.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GrowpUnitServiceUtil {
    private static final String WEIGHT_KEY = "GROWP_UNIT_WEIGHT";
    private static final String HEIGHT_KEY = "GROWP_UNIT_HEIGHT";

    public static int getWeightUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(WEIGHT_KEY, Context.MODE_PRIVATE);
        return preferences.getInt(WEIGHT_KEY, 0);
    }

    public static int getHeightUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(HEIGHT_KEY, Context.MODE_PRIVATE);
        return preferences.getInt(HEIGHT_KEY, 0);
    }

    public static void setWeightUnit(Context context, int unit) {
        SharedPreferences preferences = context.getSharedPreferences(WEIGHT_KEY, Context.MODE_PRIVATE);
        // apply writes asynchronously, so a following get in the same process already sees the new
        // value in memory.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(WEIGHT_KEY, unit);
        edit.apply();
    }

    public static void setHeightUnit(Context context, int unit) {
        SharedPreferences preferences = context.getSharedPreferences(HEIGHT_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(HEIGHT_KEY, unit);
        edit.apply();
    }

    /**
     * The numbers are what setWeightUnit is expected to receive and getWeightUnit returns; 0 is
     * the default for an unset preference.
     */
    public enum Weight {
        UNKNOWN(0),
        KILOGRAM(1),
        POUND(2),
        JIN(3);

        private int value;

        Weight(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Enum constants are shared singletons, so changing a value here changes it for every
         * caller in the process.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Numbers match what setHeightUnit stores and getHeightUnit returns, with 0 as the unset
     * default.
     */
    public enum Height {
        UNKNOWN(0),
        CM(1),
        INCH(2);

        private int value;

        Height(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
