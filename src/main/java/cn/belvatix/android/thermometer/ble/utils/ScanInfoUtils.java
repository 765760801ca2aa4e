package cn.belvatix.android.thermometer.ble.utils;

import android.bluetooth.le.ScanRecord;
import android.content.Context;

/**
 * Whether the device last found by address advertised as an old firmware does: without a list of
 * its services in the advertisement.
 */
@Deprecated
public class ScanInfoUtils {
    private static final String KEY = "OLD_VERSION_FLAG";

    /**
     * A missing scan record leaves the flag as it was.
     */
    public static void setVersionFlag(Context context, byte[] scanRecord) {
        if (scanRecord != null) {
            boolean old = ScanRecord.parseFromBytes(scanRecord).getServiceUuids() == null;
            context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putBoolean(KEY, old).apply();
        }
    }

    public static boolean isOldVersionFlag(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
