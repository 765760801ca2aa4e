package com.basic.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders. Each path ends with a separator and its folder exists.
 */
public class Constants {

    /**
     * Where pictures are saved before they are uploaded.
     */
    public static String getImagePath(Context context) {
        return folder(context, "images");
    }

    /**
     * Where the log files are written.
     */
    public static String getLogPath(Context context) {
        return folder(context, "logs");
    }

    private static String folder(Context context, String name) {
        File folder = new File(context.getFilesDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
