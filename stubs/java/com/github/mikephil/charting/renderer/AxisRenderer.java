// Stand-in for MPAndroidChart's AxisRenderer: the base of XAxisRenderer and YAxisRenderer, which the
// app's GrowthXAxisRenderer, GrowthYAxisRenderer, TempXAxisRenderer and TempYAxisRenderer extend.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Works out an axis' label values for the range in view and draws its labels, grid lines and line.
 */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Works out the label values (into mAxis.mEntries) for the part of min..max in view, then the
     * label sizes.
     */
    public abstract void computeAxis(float min, float max);

    /**
     * Label values for min..max. With forced labels: exactly the label count, from min to max.
     * Otherwise: every multiple in min..max of a round interval (1, 2 or 5 times a power of ten) no
     * smaller than the range divided by the label count.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{min};
            mAxis.mCenteredEntries = new float[]{min};
            mAxis.mEntryCount = 1;
            mAxis.mDecimals = 0;
            return;
        }
        double interval;
        double first;
        int count;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            first = min;
            count = labelCount;
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double normalized = raw / magnitude;
            interval = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
            // a small tolerance keeps a value that float arithmetic put just past an end
            double tolerance = interval * 1e-4;
            first = Math.ceil((min - tolerance) / interval) * interval;
            count = (int) Math.floor((max + tolerance - first) / interval) + 1;
        }
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval);
            mAxis.mCenteredEntries[i] = (float) (first + (i + 0.5) * interval);
        }
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    /** Sets the label paint's size and colour from the axis. */
    protected void setupLabelPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Measures the labels in mEntries into mAxis.mLabelWidth and mAxis.mLabelHeight. */
    protected void computeSize() {
        setupLabelPaint();
        float width = 0f;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mAxis.getFormattedLabel(i)));
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        mAxis.mLabelWidth = width;
        mAxis.mLabelHeight = fm.descent - fm.ascent;
    }

    /**
     * Draws text so that the point (x, y) falls at anchor within its box: (0, 0) is the top left,
     * (0.5, 0) the top middle, (1, 0.5) the right middle.
     */
    protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = fm.descent - fm.ascent;
        paint.setTextAlign(Paint.Align.LEFT);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - fm.ascent, paint);
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Paint getPaintGrid() {
        return mGridPaint;
    }

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }
}
