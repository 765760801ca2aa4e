// Stand-in for MPAndroidChart's Utils: the dp conversion the chart's own sizes use.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/**
 * Sizes the app gives the chart (text sizes, widths, radii) are in dp.
 */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
