/*
 * Stores a per-user boolean flag in a private SharedPreferences file. The key is the current user
 * id from UserBusinessManager written as text, so each user id on the device keeps its own value.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

public class DeviceUserStorage {
    private static final String DEVICE_FLAG = "deviceFlag";

    public static void saveIsDeviceUser(Context context, boolean isDeviceUser) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_FLAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is read at call time, so the flag is saved under whichever user id is current
        // when this runs.
        editor.putBoolean(String.valueOf(UserBusinessManager.getInstance().getUserId()), isDeviceUser);
        editor.apply();
    }

    public static boolean isDeviceUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_FLAG, Context.MODE_PRIVATE);
        // An id with nothing stored yet reads as false.
        return sharedPreferences.getBoolean(String.valueOf(UserBusinessManager.getInstance().getUserId()), false);
    }
}
