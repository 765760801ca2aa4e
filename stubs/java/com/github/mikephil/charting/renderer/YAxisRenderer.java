// Stand-in for MPAndroidChart's YAxisRenderer, written from this app's calls: LineChart draws its
// left axis with it, and the app's GrowthYAxisRenderer and TempYAxisRenderer extend it
// (viewport, axis, transformer).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: labels outside the content, horizontal grid lines, the axis line and the
 * axis' limit lines.
 */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    /**
     * When zoomed in, the labels cover only the y values in view (kept within min..max).
     */
    @Override
    public void computeAxis(float min, float max) {
        if (mViewPortHandler.contentHeight() > 10 && !mViewPortHandler.isFullyZoomedOutY()) {
            float low = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()).y;
            float high = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop()).y;
            min = Math.max(min, low);
            max = Math.min(max, high);
        }
        computeAxisValues(min, max);
        computeSize();
    }

    /** The pixel y of each label value. */
    protected float[] getLabelPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupLabelPaint();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        // The axis' label position is ignored, so labels always sit outside the content, unlike
        // MPAndroidChart, which draws INSIDE_CHART labels inside it.
        float x = left ? mViewPortHandler.contentLeft() - mYAxis.getXOffset()
                : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        drawYLabels(c, x, getLabelPositions(), new MPPointF(left ? 1f : 0f, 0.5f));
    }

    /** Draws each label at (x, its pixel y). */
    protected void drawYLabels(Canvas c, float x, float[] positions, MPPointF anchor) {
        // Every entry gets a label here, while MPAndroidChart leaves out the top or bottom label
        // when the axis is set not to draw it.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            drawLabel(c, mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1], anchor, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        float[] positions = getLabelPositions();
        // No zero line is drawn in this stub, unlike MPAndroidChart when the axis has its zero
        // line enabled.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = positions[i * 2 + 1];
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    /**
     * Draws each limit line in view across the content, and its label at the end and side its
     * label position names.
     */
    public void renderLimitLines(Canvas c) {
        float[] pts = new float[2];
        Path path = new Path();
        float offset = Utils.convertDpToPixel(4f);
        // Disabled limit lines are drawn too, unlike MPAndroidChart, which skips any limit line
        // that is not enabled.
        for (LimitLine line : mYAxis.getLimitLines()) {
            pts[0] = 0f;
            pts[1] = line.getLimit();
            mTrans.pointValuesToPixel(pts);
            if (!mViewPortHandler.isInBoundsY(pts[1])) {
                continue;
            }
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            mLimitLinePaint.setPathEffect(line.getDashPathEffect());
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), pts[1]);
            path.lineTo(mViewPortHandler.contentRight(), pts[1]);
            c.drawPath(path, mLimitLinePaint);

            String label = line.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            mLimitLinePaint.setStyle(Paint.Style.FILL);
            mLimitLinePaint.setPathEffect(null);
            mLimitLinePaint.setColor(line.getTextColor());
            mLimitLinePaint.setTextSize(line.getTextSize());
            LimitLine.LimitLabelPosition position = line.getLabelPosition();
            boolean right = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float x = right ? mViewPortHandler.contentRight() - offset : mViewPortHandler.contentLeft() + offset;
            float y = top ? pts[1] - offset : pts[1] + offset;
            drawLabel(c, label, x, y, new MPPointF(right ? 1f : 0f, top ? 1f : 0f), mLimitLinePaint);
        }
    }
}
