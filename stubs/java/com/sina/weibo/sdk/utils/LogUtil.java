// Stand-in for the Weibo SDK's LogUtil (no registry serves the SDK): its error log, to Android's log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
