// Stand-in for MPAndroidChart's LineChartRenderer, written from this app's calls: LineChart draws its
// lines with it, and the app's CurveLineChartRenderer and GrowthChartRender extend it (chart, animator,
// viewport; mChart, mAnimator, mViewPortHandler, mRenderPaint, mValuePaint, mBitmapCanvas, mXBounds,
// cubicPath, cubicFillPath, drawLinear, drawHorizontalBezier, drawFilledPath, drawValue).
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws a chart's lines (with their fills), the circles on their points, their value labels and
 * the highlight lines. drawData draws the lines on the canvas it gets, or on mBitmapCanvas, a
 * chart-sized bitmap that is cleared first and copied onto the canvas once every line is drawn;
 * the bezier modes draw there.
 */
public class LineChartRenderer {
    /** How far a cubic bezier's control points reach towards the neighbouring points. */
    protected static final float CUBIC_INTENSITY = 0.2f;
    /** The opacity (of 255) of a fill in the line's colour. */
    protected static final int FILL_ALPHA = 85;

    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected XBounds mXBounds = new XBounds();
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws every data set with entries, then copies the bitmap onto c.
     */
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    /** Draws one line the way its mode asks, dashed when the set is. */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Straight lines between the points in view (a step up or down at each point when stepped). */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        if (mXBounds.range < 1) {
            return;
        }
        Path path = new Path();
        Entry prev = dataSet.getEntryForIndex(mXBounds.min);
        path.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (dataSet.isDrawSteppedEnabled()) {
                path.lineTo(e.getX(), prev.getY() * phaseY);
            }
            path.lineTo(e.getX(), e.getY() * phaseY);
            prev = e;
        }
        drawLineAndFill(c, dataSet, path);
    }

    /**
     * A smooth curve through the points in view on the bitmap: each control point reaches
     * CUBIC_INTENSITY of the way along the line between the point's neighbours.
     */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        if (mXBounds.range < 1) {
            return;
        }
        int last = dataSet.getEntryCount() - 1;
        Entry first = dataSet.getEntryForIndex(mXBounds.min);
        cubicPath.moveTo(first.getX(), first.getY() * phaseY);
        for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(j - 2, 0));
            Entry prev = dataSet.getEntryForIndex(j - 1);
            Entry cur = dataSet.getEntryForIndex(j);
            Entry next = dataSet.getEntryForIndex(Math.min(j + 1, last));
            cubicPath.cubicTo(
                    prev.getX() + (cur.getX() - prevPrev.getX()) * CUBIC_INTENSITY,
                    (prev.getY() + (cur.getY() - prevPrev.getY()) * CUBIC_INTENSITY) * phaseY,
                    cur.getX() - (next.getX() - prev.getX()) * CUBIC_INTENSITY,
                    (cur.getY() - (next.getY() - prev.getY()) * CUBIC_INTENSITY) * phaseY,
                    cur.getX(), cur.getY() * phaseY);
        }
        drawLineAndFill(mBitmapCanvas, dataSet, cubicPath);
    }

    /**
     * A curve through the points in view on the bitmap that leaves and enters each point level:
     * both control points of a segment sit at its middle x.
     */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        if (mXBounds.range < 1) {
            return;
        }
        Entry prev = dataSet.getEntryForIndex(mXBounds.min);
        cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            float cpx = (prev.getX() + cur.getX()) / 2f;
            cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            prev = cur;
        }
        drawLineAndFill(mBitmapCanvas, dataSet, cubicPath);
    }

    /**
     * Fills under the line (given in values) when the set asks, then turns it into pixels and
     * strokes it in the set's first colour.
     */
    private void drawLineAndFill(Canvas c, ILineDataSet dataSet, Path spline) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.set(spline);
            drawFill(c, dataSet, cubicFillPath, trans);
        }
        trans.pathValueToPixel(spline);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(spline, mRenderPaint);
    }

    /**
     * Closes the line (in values, over the entries of mXBounds) down to the set's fill line, turns
     * it into pixels and fills it in the line's colour at FILL_ALPHA.
     */
    protected void drawFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(mXBounds.min + mXBounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(mXBounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        drawFilledPath(c, spline, dataSet.getColor(), FILL_ALPHA);
    }

    /** Fills the pixel path with the drawable, stretched over the content. */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Fills the pixel path with the colour at fillAlpha (0 to 255). */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mFillPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mFillPaint);
    }

    /**
     * Draws each point's value label, from the set's formatter, centred above its circle.
     */
    public void drawValues(Canvas c) {
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[2];
        List<ILineDataSet> sets = mChart.getLineData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                pts[0] = e.getX();
                pts[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(pts);
                if (mViewPortHandler.isInBounds(pts[0], pts[1])) {
                    drawValue(c, set.getValueFormatter(), e.getY(), e, i, pts[0], pts[1] - offset,
                            set.getValueTextColor());
                }
            }
        }
    }

    /** Draws one value's text centred on x, its baseline at y. */
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex,
                          float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }

    /** Draws what goes over the lines: the circles. */
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** A circle in the point's colour on each point in view, with a white hole when the set has one. */
    protected void drawCircles(Canvas c) {
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[2];
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float radius = set.getCircleRadius();
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                pts[0] = e.getX();
                pts[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(pts);
                if (!mViewPortHandler.isInBounds(pts[0], pts[1])) {
                    continue;
                }
                mCirclePaint.setColor(set.getCircleColor(j));
                c.drawCircle(pts[0], pts[1], radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaint.setColor(Color.WHITE);
                    c.drawCircle(pts[0], pts[1], radius / 2f, mCirclePaint);
                }
            }
        }
    }

    /**
     * Draws a vertical and a horizontal line across the content through each highlighted point
     * whose set is highlightable and draws indicators.
     */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        float[] pts = new float[2];
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled() || !set.isDrawHighlightIndicatorsEnabled()) {
                continue;
            }
            pts[0] = e.getX();
            pts[1] = e.getY() * mAnimator.getPhaseY();
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            if (!mViewPortHandler.isInBounds(pts[0], pts[1])) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
        }
    }

    /**
     * The entries of a data set to draw: from min, the last entry at or before the lowest x in
     * view, to max, the first at or after the highest (entries in ascending x); range is max - min,
     * scaled by the animator's x phase.
     */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            max = Math.max(count - 1, 0);
            for (int i = 0; i < count; i++) {
                float x = dataSet.getEntryForIndex(i).getX();
                if (x <= low) {
                    min = i;
                }
                if (x >= high) {
                    max = i;
                    break;
                }
            }
            range = (int) ((max - min) * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
        }
    }
}
