// Stand-in for MPAndroidChart's ChartAnimator, written from this app's calls: the renderers read getPhaseY().
package com.github.mikephil.charting.animation;

/**
 * The share of each axis drawn so far. The app never animates its charts, so both phases stay at
 * 1 (the whole curve).
 */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
