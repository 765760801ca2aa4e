/*
 * A single shared holder of one preferences file plus a map copy of its entries: getters read only
 * the map, and setters update the map and then queue the file write. init must run first. A change
 * made to the file by anything else after init is not seen by the getters.
 */
package com.basic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Preferences kept in memory as well: init names the file and loads all of it, gets read the
 * memory copy, sets write both.
 */
public class SharePrefsWithCacheUtil {

    private static final SharePrefsWithCacheUtil instance = new SharePrefsWithCacheUtil();

    private SharedPreferences preferences;
    private final Map<String, Object> cache = new HashMap<>();

    public static SharePrefsWithCacheUtil getInstance() {
        return instance;
    }

    private SharePrefsWithCacheUtil() {
    }

    public synchronized void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Clearing first drops the keys of a file loaded by an earlier init, so only the new
        // file's entries remain.
        cache.clear();
        cache.putAll(preferences.getAll());
    }

    public int getInt(String key, int defValue) {
        return get(key, Integer.class, defValue);
    }

    public void setInt(String key, int value) {
        put(key, value, preferences.edit().putInt(key, value));
    }

    public float getFloat(String key, float defValue) {
        return get(key, Float.class, defValue);
    }

    public void setFloat(String key, float value) {
        put(key, value, preferences.edit().putFloat(key, value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, Boolean.class, defValue);
    }

    public void setBoolean(String key, boolean value) {
        put(key, value, preferences.edit().putBoolean(key, value));
    }

    public String getString(String key, String defValue) {
        return get(key, String.class, defValue);
    }

    public void setString(String key, String value) {
        put(key, value, preferences.edit().putString(key, value));
    }

    private synchronized void put(String key, Object value, SharedPreferences.Editor editor) {
        cache.put(key, value);
        // apply returns before the disk write, so the map is already current while that write is
        // still pending.
        editor.apply();
    }

    /**
     * The cached value of key, or defValue when there is none of that type.
     */
    private synchronized <T> T get(String key, Class<T> type, T defValue) {
        Object value = cache.get(key);
        // A value of another type counts as absent: a key stored by setInt holds an Integer, so
        // getFloat on it returns defValue, not the number.
        return type.isInstance(value) ? type.cast(value) : defValue;
    }
}
