package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

/**
 * 尺寸换算: dp and sp to pixels, with the display metrics of the context given.
 */
public class DisplayUtil {

    /**
     * dp to pixels, rounded: 10 dp at density 2 gives 20 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp to pixels, rounded; follows the user's font size setting.
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
