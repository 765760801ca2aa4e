package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * The temperature curve's touch handler: drag, horizontal pinch and the glide after a fling, whose
 * frames TempLineChart.computeScroll runs through computeScroll.
 */
public class TempChartTouchListener extends BarLineChartTouchListener {

    public TempChartTouchListener(LineChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }
}
