// Stand-in for MPAndroidChart's LineDataProvider, written from this app's calls: the renderers
// (CurveLineChartRenderer, GrowthChartRender) get the chart as one.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

/**
 * What a line renderer asks of its chart.
 */
public interface LineDataProvider {
    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();

    float getYChartMin();

    float getYChartMax();
}
