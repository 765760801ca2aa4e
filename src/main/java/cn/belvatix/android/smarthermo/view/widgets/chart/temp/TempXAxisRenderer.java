package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Calendar;

/**
 * The temperature curve's x axis, one x unit an hour from the chart's start time: its labels
 * stand every getScaleTimes() hours (1, 2, 4, 8 or 24 as the zoom sets it), on the hours of the
 * clock that are multiples of it, so 24 puts one label at each midnight.
 */
public class TempXAxisRenderer extends XAxisRenderer {

    private final TempLineChart chart;

    public TempXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, TempLineChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.chart = chart;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        int step = Math.max(1, chart.getScaleTimes());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(chart.getStartTime() * 1000L);
        int startHour = start.get(Calendar.HOUR_OF_DAY);
        // The first whole hour in view whose hour of the day is a multiple of step.
        int first = (int) Math.ceil(min);
        first += (step - (startHour + first) % step) % step;
        int count = first > max ? 0 : (int) ((max - first) / step) + 1;
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = first + i * step;
            mAxis.mCenteredEntries[i] = first + i * step + step / 2f;
        }
        mAxis.mDecimals = 0;
    }
}
