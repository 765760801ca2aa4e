package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The temperature curve's y axis (degrees, with the fever limit lines), drawn as the chart's left
 * axis.
 */
public class TempYAxisRenderer extends YAxisRenderer {

    public TempYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
