// Stand-in for MPAndroidChart's Transformer, written from this app's calls: the renderers and
// GrowthLineChart turn values into pixels with pointValuesToPixel and pathValueToPixel.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Turns chart values into view pixels in three steps: the value matrix maps the axes' ranges onto
 * the content size (y grows upwards), the viewport's touch matrix applies scale and translation, and
 * the offset matrix moves the result to the content's place in the view.
 */
public class Transformer {
    protected Matrix mMatrixValueToPx = new Matrix();
    protected Matrix mMatrixOffset = new Matrix();
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Maps x from xChartMin to xChartMin + deltaX onto the content width, and y from yChartMin to
     * yChartMin + deltaY onto the content height, the top being the largest y.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.contentWidth() / (deltaX != 0 ? deltaX : 1f);
        float scaleY = mViewPortHandler.contentHeight() / (deltaY != 0 ? deltaY : 1f);
        mMatrixValueToPx.setTranslate(-xChartMin, -(yChartMin + deltaY));
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset() {
        mMatrixOffset.setTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.offsetTop());
    }

    /**
     * Turns the value pairs (x, y, x, y, ...) into pixels in place.
     */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    /**
     * Turns a path drawn in values into pixels in place.
     */
    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
        path.transform(mViewPortHandler.getMatrixTouch());
        path.transform(mMatrixOffset);
    }

    /**
     * Turns the pixel pairs (x, y, x, y, ...) back into values in place.
     */
    public void pixelsToValue(float[] pixels) {
        Matrix inverse = new Matrix();
        mMatrixOffset.invert(inverse);
        inverse.mapPoints(pixels);
        inverse.reset();
        mViewPortHandler.getMatrixTouch().invert(inverse);
        inverse.mapPoints(pixels);
        inverse.reset();
        mMatrixValueToPx.invert(inverse);
        inverse.mapPoints(pixels);
    }

    /**
     * The values at the view pixel (x, y).
     */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        pixelsToValue(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    /**
     * The view pixel of the values (x, y).
     */
    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }
}
