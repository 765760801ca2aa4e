/*
 * Maps the JVM default time-zone ID to its numeric code in the app's TimeZone model.
 */
package cn.belvatix.android.smarthermo.utils;

import java.util.TimeZone;

public class TimeZoneUtil {

    public static int getDefaultTimeZone() {
        String IDString = TimeZone.getDefault().getID();
        return cn.belvatix.be.model.TimeZone.fromString(IDString).getValue();
    }
}
