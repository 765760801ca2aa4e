/*
 * A single shared holder of one preferences file, chosen by init, with string and boolean getters
 * and setters and a clear. init must run before any other call, since until then preferences is
 * null.
 */
package com.basic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences read straight from their file on every get. init names the file; the app clears
 * it when the user signs out.
 */
public class SharePrefsNoCacheUtil {

    private static final SharePrefsNoCacheUtil instance = new SharePrefsNoCacheUtil();

    private SharedPreferences preferences;

    public static SharePrefsNoCacheUtil getInstance() {
        return instance;
    }

    private SharePrefsNoCacheUtil() {
    }

    public void init(Context context, String name) {
        // The application context keeps this singleton, which lives as long as the app, from
        // holding on to an Activity. Calling init again switches every later call to the new file.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
