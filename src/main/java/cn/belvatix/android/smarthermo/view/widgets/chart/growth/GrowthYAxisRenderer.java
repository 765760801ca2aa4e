package cn.belvatix.android.smarthermo.view.widgets.chart.growth;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The growth curve's y axis (the measurement), drawn as the chart's left axis.
 */
public class GrowthYAxisRenderer extends YAxisRenderer {

    public GrowthYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
