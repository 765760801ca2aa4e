// Stand-in for MPAndroidChart's MPPointF, written from this app's calls: the markers' offsets.
package com.github.mikephil.charting.utils;

/**
 * A point in pixels (or, from a transformer, in values).
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
