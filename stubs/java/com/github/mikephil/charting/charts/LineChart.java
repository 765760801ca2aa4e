// Stand-in for MPAndroidChart's LineChart, written from this app's calls: GrowthLineChart and
// TempLineChart extend it (init, mXAxisRenderer, mAxisRendererLeft, mRenderer, mChartTouchListener,
// mViewPortHandler, mXAxis, mAxisLeft, mLeftAxisTransformer, mAnimator), and CurveFragment and
// TempCurveActivity set it up, fill it, zoom and move it and read its visible range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart drawn on a Canvas: grid, lines, limit lines, axes, value labels and the marker of
 * the highlighted point, all against the left y axis. Touch drags and pinches it (within the
 * viewport's scale limits), a tap highlights the nearest point. The right y axis and the legend
 * are held but not drawn.
 */
public class LineChart extends View implements LineDataProvider {
    /** The least space, in dp, between the view's edges and the content. */
    private static final float MIN_OFFSET = 15f;
    /** How far, in dp, a tap may be from a point to highlight it. */
    private static final float MAX_HIGHLIGHT_DISTANCE = 100f;

    protected LineData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Transformer mLeftAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected LineChartRenderer mRenderer;
    protected ChartTouchListener mChartTouchListener;
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected Highlight[] mIndicesToHighlight;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawBorders;
    private String mDescription;
    private final Paint mBorderPaint = new Paint();
    private final Paint mDescriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    /** Viewport moves asked for before the view had a size, run once it has one. */
    private final List<Runnable> mJobs = new ArrayList<>();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates the axes, the viewport, the transformer, the renderers and the touch listener.
     * Subclasses replace renderers or the touch listener after calling it.
     */
    protected void init() {
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mDescriptionPaint.setTextAlign(Paint.Align.RIGHT);
        mDescriptionPaint.setTextSize(Utils.convertDpToPixel(8f));
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        prepare();
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Removes the data and the highlight. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * Works out the axes' ranges, the label values and sizes, the content area inside the labels
     * and the value-to-pixel matrices.
     */
    private void prepare() {
        if (mData != null) {
            mData.calcMinMax();
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        } else {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
        }
        computeAxes();
        calculateOffsets();
        computeAxes();
    }

    private void computeAxes() {
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
    }

    /**
     * Leaves room for the left axis' labels and the x axis' labels, at least MIN_OFFSET on every
     * side, and prepares the transformer for the content area.
     */
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(MIN_OFFSET);
        float left = min;
        float top = min;
        float bottom = min;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left = Math.max(min, mAxisLeft.mLabelWidth + 2 * mAxisLeft.getXOffset());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxis.mLabelHeight + 2 * mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top = Math.max(min, height);
            } else {
                bottom = Math.max(min, height);
            }
        }
        mViewPortHandler.restrainViewPort(left, top, min, bottom);
        mLeftAxisTransformer.prepareMatrixOffset();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        prepare();
        for (Runnable job : new ArrayList<>(mJobs)) {
            job.run();
        }
        mJobs.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        prepare();
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        if (mDescription != null && !mDescription.isEmpty()) {
            canvas.drawText(mDescription, mViewPortHandler.contentRight(), getHeight() - Utils.convertDpToPixel(4f),
                    mDescriptionPaint);
        }
        drawMarkers(canvas);
    }

    /**
     * Draws the marker at each highlighted point in view, after refreshContent.
     */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            MPPointF pos = mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            if (!mViewPortHandler.isInBounds(pos.x, pos.y)) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos.x, pos.y);
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0;
    }

    /**
     * The point nearest to the view pixel (x, y) among the highlightable sets: per set the entry
     * closest in x, then the closest of those on screen, if within MAX_HIGHLIGHT_DISTANCE. Null if
     * none.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = mLeftAxisTransformer.getValuesByTouchPoint(x, y).x;
        float closestDistance = Utils.convertDpToPixel(MAX_HIGHLIGHT_DISTANCE);
        Highlight closest = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(xValue, Float.NaN) : null;
            if (e == null) {
                continue;
            }
            MPPointF pixel = mLeftAxisTransformer.getPixelForValues(e.getX(), e.getY());
            float distance = (float) Math.hypot(x - pixel.x, y - pixel.y);
            if (distance <= closestDistance) {
                closestDistance = distance;
                closest = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return closest;
    }

    /**
     * Highlights h (nothing when null, or when its entry is gone) and, if asked, tells the
     * value-selected listener.
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    /** Lets a glide after a fling go on. */
    @Override
    public void computeScroll() {
        if (mChartTouchListener instanceof BarLineChartTouchListener) {
            ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
        }
    }

    /** Keeps the parent (a pager, a scroll view) from taking over the touch. */
    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public void enableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Scales the view by scaleX and scaleY around the view pixel (x, y), within the scale limits.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = new Matrix();
        mViewPortHandler.zoom(scaleX, scaleY, x, y, save);
        mViewPortHandler.refresh(save, this, true);
    }

    /**
     * Moves the view so its left edge shows xValue, or as near as the data's end allows. Before the
     * view has a size, this waits until it has one.
     */
    public void moveViewToX(final float xValue) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                float[] pts = {xValue, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                Matrix save = new Matrix(mViewPortHandler.getMatrixTouch());
                save.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
                mViewPortHandler.refresh(save, LineChart.this, true);
            }
        };
        if (mViewPortHandler.hasChartDimens()) {
            job.run();
        } else {
            mJobs.add(job);
        }
    }

    /**
     * The least scale on each axis; 4 on x means a quarter of the x range shows at most.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScaleX(scaleX);
        mViewPortHandler.setMinimumScaleY(scaleY);
    }

    /** The viewport's x scale (not the view's own scale). */
    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? super.getScaleX() : mViewPortHandler.getScaleX();
    }

    /** The x value at the content's left edge, never below the x axis' minimum. */
    @Override
    public float getLowestVisibleX() {
        if (!mViewPortHandler.hasChartDimens()) {
            return mXAxis.mAxisMinimum;
        }
        float x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom()).x;
        return x - mXAxis.mAxisMinimum < mXAxis.mAxisRange * 1e-5f ? mXAxis.mAxisMinimum : x;
    }

    /** The x value at the content's right edge, never above the x axis' maximum. */
    @Override
    public float getHighestVisibleX() {
        if (!mViewPortHandler.hasChartDimens()) {
            return mXAxis.mAxisMaximum;
        }
        float x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(),
                mViewPortHandler.contentBottom()).x;
        return mXAxis.mAxisMaximum - x < mXAxis.mAxisRange * 1e-5f ? mXAxis.mAxisMaximum : x;
    }

    @Override
    public float getYChartMin() {
        return mAxisLeft.mAxisMinimum;
    }

    @Override
    public float getYChartMax() {
        return mAxisLeft.mAxisMaximum;
    }

    /** Every line of this stand-in is plotted against the left axis. */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mLeftAxisTransformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setRenderer(LineChartRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Pinching on both axes. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    /** A line of text at the bottom right; null draws none. */
    public void setDescription(String description) {
        mDescription = description;
    }

    /** A frame around the content. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** The width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }
}
