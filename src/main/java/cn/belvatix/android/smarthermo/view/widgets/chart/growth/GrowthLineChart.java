/*
 * Line chart that swaps in growth-specific axis and data renderers and can map an entry to pixel
 * coordinates.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.growth;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;

public class GrowthLineChart extends LineChart {
    public GrowthLineChart(Context context) {
        super(context);
    }

    public GrowthLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The base init creates the axes, transformers and default renderers, so the replacements
        // must follow it to receive those objects and not be overwritten.
        super.init();

        mXAxisRenderer = new GrowthXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new GrowthYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mRenderer = new GrowthChartRender(this, mAnimator, mViewPortHandler, getContext());
    }


    /**
     * Returns {x, y} in pixels through the left-axis transformer, scaling y by the animation phase
     * so the result matches where the point is drawn mid-animation.
     */
    public float[] transformToScreen(Entry e) {
        float[] pts = new float[2];
        pts[0] = e.getX();
        pts[1] = e.getY() * mAnimator.getPhaseY();

        Transformer transformer = mLeftAxisTransformer;
        transformer.pointValuesToPixel(pts);

        return pts;
    }
}
