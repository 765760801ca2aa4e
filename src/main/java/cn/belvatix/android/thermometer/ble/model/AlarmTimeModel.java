/*
 * Keeps the alarm time as an immutable pair and stores it in a private SharedPreferences file.
 */
package cn.belvatix.android.thermometer.ble.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The thermometer's daily alarm, hour and minute, as last set. 0:00 until one is set.
 */
public class AlarmTimeModel {
    private static final String KEY = "ALARM_TIME";
    private static final String HOUR = "ALARM_HOUR";
    private static final String MIN = "ALARM_MIN";

    private final int alarmHour;
    private final int alarmMin;

    public AlarmTimeModel(int alarmHour, int alarmMin) {
        this.alarmHour = alarmHour;
        this.alarmMin = alarmMin;
    }

    public static AlarmTimeModel getSingle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Reads both keys from the same file that save writes; no range is checked on the values
        // that come back.
        return new AlarmTimeModel(preferences.getInt(HOUR, 0), preferences.getInt(MIN, 0));
    }

    public void save(Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getSingle right after save already sees the new time.
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
                .putInt(HOUR, alarmHour).putInt(MIN, alarmMin).apply();
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmMin() {
        return alarmMin;
    }
}
