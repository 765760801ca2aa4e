/*
 * A line-chart renderer that, once given a Context, draws each point's value label at a fixed
 * distance from the screen's right edge and level with the point, instead of at the point itself.
 * GrowthLineChart installs it with the chart's context, so its charts use the edge placement,
 * while the three-argument constructor keeps the library's default label drawing.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;

import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GrowthChartRender extends LineChartRenderer {
    /**
     * Stays null with the three-argument constructor, and drawValue uses null to choose the
     * library's default placement.
     */
    private Context context;

    public GrowthChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public GrowthChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Context context) {
        this(chart, animator, viewPortHandler);
        this.context = context;
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex,
                             float x, float y, int color) {
        // Without a Context, screen width and dp sizes cannot be worked out, so the value is drawn
        // the default way at x, y.
        if (context == null) {
            super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);

        } else {
            // Draw the value at the right edge of the screen instead of at the point
            mValuePaint.setColor(color);
            String text = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
            // The point's x is ignored and the text goes at screen width minus 12 dp, 2 dp above
            // the point's y; on a 1080 px screen at density 3 that is x = 1044 and y - 6.
            c.drawText(text, ScreenUtil.getScreenWidthPixels(context) - DisplayUtil.dip2px(context, 12), y - DisplayUtil.dip2px(context, 2), mValuePaint);
        }
    }
}
