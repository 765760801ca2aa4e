// Stand-in for MPAndroidChart's OnChartGestureListener, written from this app's calls: CurveFragment
// and TempCurveActivity implement it to flip pages, switch line styles and follow the visible range.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Told of the touch gestures on a chart.
 */
public interface OnChartGestureListener {
    /** A finger went down. */
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** The last finger went up (or the gesture was cancelled). */
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** A pinch is about to scale the chart by scaleX and scaleY since the pinch began. */
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /** A drag is about to move the chart by dX and dY pixels since the drag began. */
    void onChartTranslate(MotionEvent me, float dX, float dY);
}
