// Stand-in for MPAndroidChart's ChartTouchListener, written from this app's calls: the gesture
// callbacks name its ChartGesture, and LineChart keeps its touch handler as one (TempLineChart swaps it).
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Base of a chart's touch handler: the chart passes it every touch event; its gesture detector
 * gets the taps, long presses and flings.
 */
public abstract class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /** The last gesture a touch performed. */
    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    // touch modes
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int PINCH_ZOOM = 2;
    /** One of two fingers went up: the rest of the touch does nothing. */
    protected static final int POST_ZOOM = 3;

    protected ChartGesture mLastGesture = ChartGesture.NONE;
    protected int mTouchMode = NONE;
    protected GestureDetector mGestureDetector;
    protected LineChart mChart;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    /** Tells the gesture listener a touch began. */
    public void startAction(MotionEvent me) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartGestureStart(me, mLastGesture);
        }
    }

    /** Tells the gesture listener a touch ended. */
    public void endAction(MotionEvent me) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartGestureEnd(me, mLastGesture);
        }
    }

    public int getTouchMode() {
        return mTouchMode;
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    /** Highlights h (nothing when null) and tells the value-selected listener. */
    protected void performHighlight(Highlight h, MotionEvent e) {
        mChart.highlightValue(h, true);
    }

    protected static float distance(float eventX, float startX, float eventY, float startY) {
        return (float) Math.hypot(eventX - startX, eventY - startY);
    }
}
