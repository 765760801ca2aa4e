// Stand-in for MPAndroidChart's ViewPortHandler, written from this app's calls: the chart's content
// area, its touch matrix (scale and translation) and the scale limits TempLineChart and CurveFragment set.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Holds the chart's size, the content rectangle inside its offsets and the touch matrix. The touch
 * matrix scales and translates content pixels (origin at the content's top left): a scale of 2 on x
 * shows half of the x range, and a translation of -contentWidth then shows its right half.
 */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private final float[] mValues = new float[9];

    /**
     * Keeps the current offsets for the new size.
     */
    public void setChartDimens(float width, float height) {
        float left = offsetLeft();
        float top = offsetTop();
        float right = offsetRight();
        float bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    /**
     * Sets the space between the chart's edges and its content, then re-applies the scale and
     * translation limits to the new content size.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    /**
     * Takes newMatrix as the touch matrix within the limits, writes the limited matrix back into
     * newMatrix and returns it.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    /**
     * Writes into outputMatrix the touch matrix scaled around the view pixel (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y, Matrix outputMatrix) {
        outputMatrix.set(mMatrixTouch);
        outputMatrix.postScale(scaleX, scaleY, x - mContentRect.left, y - mContentRect.top);
    }

    /**
     * Keeps each scale within its minimum and maximum, and the translation such that the content
     * always covers the whole content rectangle.
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(mValues);
        float scaleX = Math.min(Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        float scaleY = Math.min(Math.max(mMinScaleY, mValues[Matrix.MSCALE_Y]), mMaxScaleY);
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], -content.width() * (scaleX - 1f)), 0f);
        mValues[Matrix.MTRANS_Y] = Math.min(Math.max(mValues[Matrix.MTRANS_Y], -content.height() * (scaleY - 1f)), 0f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        matrix.setValues(mValues);
    }

    /**
     * The least x scale, at least 1: 3 means at most a third of the x range shows at once.
     */
    public void setMinimumScaleX(float scaleX) {
        mMinScaleX = Math.max(1f, scaleX);
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMinimumScaleY(float scaleY) {
        mMinScaleY = Math.max(1f, scaleY);
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMaximumScaleX(float scaleX) {
        mMaxScaleX = scaleX > 0 ? scaleX : Float.MAX_VALUE;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMaximumScaleY(float scaleY) {
        mMaxScaleY = scaleY > 0 ? scaleY : Float.MAX_VALUE;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        return touchValue(Matrix.MSCALE_X);
    }

    public float getScaleY() {
        return touchValue(Matrix.MSCALE_Y);
    }

    public float getTransX() {
        return touchValue(Matrix.MTRANS_X);
    }

    public float getTransY() {
        return touchValue(Matrix.MTRANS_Y);
    }

    private float touchValue(int index) {
        mMatrixTouch.getValues(mValues);
        return mValues[index];
    }

    public float getMinScaleX() {
        return mMinScaleX;
    }

    public float getMaxScaleX() {
        return mMaxScaleX;
    }

    /** The whole x range shows. */
    public boolean isFullyZoomedOutX() {
        return getScaleX() <= 1f;
    }

    public boolean isFullyZoomedOutY() {
        return getScaleY() <= 1f;
    }

    public boolean canZoomInMoreX() {
        return getScaleX() < mMaxScaleX;
    }

    public boolean canZoomOutMoreX() {
        return getScaleX() > mMinScaleX;
    }

    public boolean canZoomInMoreY() {
        return getScaleY() < mMaxScaleY;
    }

    public boolean canZoomOutMoreY() {
        return getScaleY() > mMinScaleY;
    }

    // The bounds checks allow one pixel, so a point computed exactly on an edge counts as inside.

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right + 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 1;
    }

    public boolean isInBoundsBottom(float y) {
        return y <= mContentRect.bottom + 1;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }
}
