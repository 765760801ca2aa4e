/*
 * Both methods read the given context's resource display metrics on every call and cache nothing,
 * so each result reflects the metrics of whichever context is passed.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

/**
 * 屏幕尺寸: the screen's width and height in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
