/*
 * A small file-backed string store: get() makes sure the cache subfolder exists, put() writes one
 * file per key, and getAsString() reads it back. Values are written and read as UTF-8 bytes, and
 * I/O failures are logged rather than thrown.
 */
package com.basic.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Small strings kept in files, one per key, in the app's cache folder "ACache".
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result of mkdirs is ignored; if the folder can't be made, a later put fails and only
        // logs the IOException.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        // FileOutputStream truncates an existing file, so put replaces any earlier value for the
        // key.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // Value must not be null: getBytes on null throws a NullPointerException, which the
            // IOException catch doesn't take.
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            Logger.e(e, "ACache put " + key);
        }
    }

    /**
     * The value stored under key, or null if there is none.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // Sizes the buffer to the whole file, so the entire value is read into memory at once.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return new String(data, UTF_8);
        } catch (IOException e) {
            Logger.e(e, "ACache get " + key);
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode, so keys with equal hashes share a file: "Aa" and
        // "BB" both give 2112 and overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
