// Stand-in for MPAndroidChart's BarLineChartTouchListener, written from this app's calls: LineChart's
// default touch handler, and the base for the app's TempChartTouchListener (chart, touch matrix,
// drag trigger distance) with its computeScroll.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Drags the chart with one finger, scales it with two (pinch), keeps it gliding after a fling,
 * highlights the point under a tap and zooms in on a double tap. Every change goes into the
 * chart's touch matrix, through the viewport's limits.
 */
public class BarLineChartTouchListener extends ChartTouchListener {
    /** Share of the glide velocity kept from one frame to the next. */
    protected static final float DECELERATION_FRICTION = 0.9f;

    /** The chart's touch matrix. */
    protected Matrix mMatrix;
    /** The touch matrix when the current drag or pinch began. */
    protected Matrix mSavedMatrix = new Matrix();
    protected MPPointF mTouchStartPoint = new MPPointF();
    /** The middle between the two fingers of a pinch, in view pixels. */
    protected MPPointF mTouchPointCenter = new MPPointF();
    /** The distance between the two fingers when the pinch began. */
    protected float mSavedDist = 1f;
    /** Where and when the finger last moved, and its speed then in pixels a second. */
    protected MPPointF mLastMovePoint = new MPPointF();
    protected long mLastMoveTime;
    protected MPPointF mMoveVelocity = new MPPointF();
    protected long mDecelerationLastTime;
    protected MPPointF mDecelerationCurrentPoint = new MPPointF();
    /** Pixels per second; both 0 when not gliding. */
    protected MPPointF mDecelerationVelocity = new MPPointF();
    /** How far a finger moves, in pixels, before the touch becomes a drag. */
    protected float mDragTriggerDist;
    protected float mMinScalePointerDistance;

    /**
     * @param dragTriggerDistance in dp
     */
    public BarLineChartTouchListener(LineChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
        mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastGesture = ChartGesture.NONE;
                startAction(event);
                stopDeceleration();
                saveTouchStart(event);
                mMoveVelocity.x = 0f;
                mMoveVelocity.y = 0f;
                trackMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
                    mChart.disableScroll();
                    saveTouchStart(event);
                    mSavedDist = spacing(event);
                    mTouchPointCenter.x = (event.getX(0) + event.getX(1)) / 2f;
                    mTouchPointCenter.y = (event.getY(0) + event.getY(1)) / 2f;
                    if (mSavedDist > 10f) {
                        mTouchMode = PINCH_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackMove(event);
                if (mTouchMode == DRAG) {
                    mChart.disableScroll();
                    performDrag(event, event.getX() - mTouchStartPoint.x, event.getY() - mTouchStartPoint.y);
                } else if (mTouchMode == PINCH_ZOOM) {
                    mChart.disableScroll();
                    performZoom(event);
                } else if (mTouchMode == NONE && mChart.isDragEnabled()
                        && distance(event.getX(), mTouchStartPoint.x, event.getY(), mTouchStartPoint.y) > mDragTriggerDist) {
                    mTouchMode = DRAG;
                    mLastGesture = ChartGesture.DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a finger that rested before it lifted does not fling
                boolean moving = event.getEventTime() - mLastMoveTime < 100;
                int minVelocity = ViewConfiguration.get(v.getContext()).getScaledMinimumFlingVelocity();
                if (mTouchMode == DRAG && moving
                        && (Math.abs(mMoveVelocity.x) > minVelocity || Math.abs(mMoveVelocity.y) > minVelocity)) {
                    mDecelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                    mDecelerationCurrentPoint.x = event.getX();
                    mDecelerationCurrentPoint.y = event.getY();
                    mDecelerationVelocity.x = mMoveVelocity.x;
                    mDecelerationVelocity.y = mMoveVelocity.y;
                    mChart.postInvalidateOnAnimation();
                }
                endTouch(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void endTouch(MotionEvent event) {
        mTouchMode = NONE;
        mChart.enableScroll();
        endAction(event);
    }

    /** Keeps the finger's place and time, and its speed since the previous move. */
    private void trackMove(MotionEvent event) {
        long elapsed = event.getEventTime() - mLastMoveTime;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && elapsed > 0) {
            mMoveVelocity.x = (event.getX() - mLastMovePoint.x) * 1000f / elapsed;
            mMoveVelocity.y = (event.getY() - mLastMovePoint.y) * 1000f / elapsed;
        }
        mLastMovePoint.x = event.getX();
        mLastMovePoint.y = event.getY();
        mLastMoveTime = event.getEventTime();
    }

    /** Remembers the touch matrix and the first finger's place. */
    protected void saveTouchStart(MotionEvent event) {
        mSavedMatrix.set(mMatrix);
        mTouchStartPoint.x = event.getX();
        mTouchStartPoint.y = event.getY();
    }

    /** Sets the touch matrix to the saved one moved by (distanceX, distanceY) pixels. */
    protected void performDrag(MotionEvent event, float distanceX, float distanceY) {
        mLastGesture = ChartGesture.DRAG;
        mMatrix.set(mSavedMatrix);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartTranslate(event, distanceX, distanceY);
        }
        mMatrix.postTranslate(distanceX, distanceY);
    }

    /**
     * Sets the touch matrix to the saved one scaled, around the fingers' middle, by how much the
     * fingers' distance grew since the pinch began, on each axis whose scaling is enabled and not
     * yet at its limit.
     */
    protected void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float totalDist = spacing(event);
        if (totalDist <= mMinScalePointerDistance) {
            return;
        }
        float scale = totalDist / mSavedDist;
        boolean zoomingOut = scale < 1f;
        ViewPortHandler h = mChart.getViewPortHandler();
        boolean zoomX = mChart.isScaleXEnabled() && (zoomingOut ? h.canZoomOutMoreX() : h.canZoomInMoreX());
        boolean zoomY = mChart.isScaleYEnabled() && (zoomingOut ? h.canZoomOutMoreY() : h.canZoomInMoreY());
        if (!zoomX && !zoomY) {
            return;
        }
        float scaleX = zoomX ? scale : 1f;
        float scaleY = zoomY ? scale : 1f;
        mLastGesture = ChartGesture.PINCH_ZOOM;
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, mTouchPointCenter.x - h.contentLeft(), mTouchPointCenter.y - h.contentTop());
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartScale(event, scaleX, scaleY);
        }
    }

    protected static float spacing(MotionEvent event) {
        return distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
    }

    public void stopDeceleration() {
        mDecelerationVelocity.x = 0f;
        mDecelerationVelocity.y = 0f;
    }

    /**
     * One frame of the glide after a fling: moves on by the velocity, which shrinks by
     * DECELERATION_FRICTION each frame, until it is below 0.01 pixels a second.
     */
    public void computeScroll() {
        if (mDecelerationVelocity.x == 0f && mDecelerationVelocity.y == 0f) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        mDecelerationVelocity.x *= DECELERATION_FRICTION;
        mDecelerationVelocity.y *= DECELERATION_FRICTION;
        float seconds = (now - mDecelerationLastTime) / 1000f;
        mDecelerationCurrentPoint.x += mDecelerationVelocity.x * seconds;
        mDecelerationCurrentPoint.y += mDecelerationVelocity.y * seconds;
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                mDecelerationCurrentPoint.x, mDecelerationCurrentPoint.y, 0);
        performDrag(event, mDecelerationCurrentPoint.x - mTouchStartPoint.x,
                mDecelerationCurrentPoint.y - mTouchStartPoint.y);
        event.recycle();
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, false);
        mDecelerationLastTime = now;
        if (Math.abs(mDecelerationVelocity.x) >= 0.01f || Math.abs(mDecelerationVelocity.y) >= 0.01f) {
            mChart.postInvalidateOnAnimation();
        } else {
            stopDeceleration();
            mChart.postInvalidate();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), e);
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled()) {
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
