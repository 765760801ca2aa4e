/*
 * Draws a line chart's value labels. When a Context is given, each label goes near the right edge
 * of the screen, level with its point, instead of above the point. Without a Context every call
 * falls back to the library's drawing, so the three-argument constructor gives the stock labels.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.growth;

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
     * Null after the three-argument constructor; drawValue checks it to pick the library layout or
     * the right-edge layout.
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
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        if(context == null){
            super.drawValue(c, formatter, value, entry, dataSetIndex, x, y,
                    color);
        } else{
            mValuePaint.setColor(color);

            String text = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
            // The passed x is ignored. Text starts at the screen width in pixels minus 12dp and
            // sits 2dp above the point; only the paint colour is set here.
            c.drawText(text, ScreenUtil.getScreenWidthPixels(context) - DisplayUtil.dip2px(context, 12), y - DisplayUtil.dip2px(context, 2), mValuePaint);
        }
    }
}
