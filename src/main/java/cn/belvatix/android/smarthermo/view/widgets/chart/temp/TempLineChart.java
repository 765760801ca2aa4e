/*
 * Line chart that installs the curve renderer, temperature axis renderers and a custom touch
 * listener. It holds time-range, label-count and scale values behind getters; the x-axis renderer
 * receives the chart itself.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class TempLineChart extends LineChart {
    /**
     * Plain values that nothing in this class reads. scaleTimes starts at 1, the others at 0.
     */
    private int endTime;
    private int startTime;
    private int totalLabel;
    private int scaleTimes = 1;

    public TempLineChart(Context context) {
        super(context);
    }

    public TempLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init, so the library's default renderer, axis renderers and touch
        // listener are replaced rather than overwriting these.
        setRenderer(new CurveLineChartRenderer(this, mAnimator, mViewPortHandler));
        mXAxisRenderer = new TempXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
        mAxisRendererLeft = new TempYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mChartTouchListener = new TempChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    @Override
    public void computeScroll() {
        // Only the custom listener drives scrolling here; with any other listener, computeScroll
        // does nothing.
        if (mChartTouchListener instanceof TempChartTouchListener)
            ((TempChartTouchListener) mChartTouchListener).computeScroll();
    }

    /**
     * Caps how far each axis can be zoomed through the viewport handler.
     */
    public void setScaleMax(float scaleX, float scaleY){
        mViewPortHandler.setMaximumScaleX(scaleX);
        mViewPortHandler.setMaximumScaleY(scaleY);
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTotalLabel() {
        return totalLabel;
    }

    public void setTotalLabel(int totalLabel) {
        this.totalLabel = totalLabel;
    }

    public int getScaleTimes() {
        return scaleTimes;
    }

    public void setScaleTimes(int scaleTimes) {
        this.scaleTimes = scaleTimes;
    }
}
