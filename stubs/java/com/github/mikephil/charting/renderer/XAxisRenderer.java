// Stand-in for MPAndroidChart's XAxisRenderer, written from this app's calls: LineChart draws its
// x axis with it, and the app's GrowthXAxisRenderer and TempXAxisRenderer extend it
// (viewport, axis, transformer).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: labels below (or above) the content, vertical grid lines and the axis line.
 */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /**
     * When zoomed in, the labels cover only the x values in view (kept within min..max).
     */
    @Override
    public void computeAxis(float min, float max) {
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            float low = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop()).x;
            float high = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop()).x;
            min = Math.max(min, low);
            max = Math.min(max, high);
        }
        computeAxisValues(min, max);
        computeSize();
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupLabelPaint();
        // Only TOP draws above the content in this stub, and every other position draws below it.
        // MPAndroidChart also handles TOP_INSIDE and BOTTOM_INSIDE, draws both rows for
        // BOTH_SIDED, and rotates labels by the axis' label rotation angle, which is ignored here.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), new MPPointF(0.5f, 1f));
        } else {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), new MPPointF(0.5f, 0f));
        }
    }

    /**
     * Draws each label in view centred on its x, at the height pos.
     */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] entries = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries : mXAxis.mEntries;
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            positions[i * 2] = entries[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == mXAxis.mEntryCount - 1)) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(mViewPortHandler.getChartWidth() - half, x));
            }
            drawLabel(c, label, x, pos, anchor, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (mViewPortHandler.isInBoundsX(x)) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // A single line is drawn, at the top only for TOP, whereas MPAndroidChart draws BOTH_SIDED
        // at both top and bottom and TOP_INSIDE at the top.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
