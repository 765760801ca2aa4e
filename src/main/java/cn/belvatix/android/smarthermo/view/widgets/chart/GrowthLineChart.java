/*
 * A LineChart whose init swaps in the growth-chart renderers for the x axis, the left axis and the
 * data. It also turns an entry's values into screen pixels through the left-axis transformer.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;

/**
 * @description: 成长记录
 */

public class GrowthLineChart extends LineChart {
    public GrowthLineChart(Context context) {
        super(context);
    }

    public GrowthLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The base init must run first, because it creates the view port handler, axes,
        // transformer and animator that the replacement renderers are built from.
        super.init();

        // The x-axis renderer is given the left-axis transformer, so both axes map values through
        // the same matrix.
        mXAxisRenderer = new GrowthXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new GrowthYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mRenderer = new GrowthChartRender(this, mAnimator, mViewPortHandler, getContext());
    }

    /**
     * Returns {x, y} in pixels. y is scaled by the current animation phase so the result follows
     * the drawn line; at phase 0.5 an entry with y 10 maps where 5 would be.
     */
    public float[] transformToScreen(Entry entry) {
        float[] values = new float[2];
        values[0] = entry.getX();
        values[1] = entry.getY() * mAnimator.getPhaseY();
        Transformer transformer = mLeftAxisTransformer;
        transformer.pointValuesToPixel(values);
        return values;
    }
}
