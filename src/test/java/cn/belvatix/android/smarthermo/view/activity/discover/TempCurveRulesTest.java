/*
 * Stores seven manual readings for member 9, offset from the start of an hour five days back, then
 * opens the temperature curve for that member. It checks that the chart holds two line sets and
 * each point's x in hours and y in °C. It also checks the colours of the first set's line segments
 * and circles. Readings are stored as hundredths of a degree in the unit given.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.tempcurve.TempEntry;
import cn.belvatix.android.smarthermo.view.widgets.chart.temp.TempLineChart;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.util.TimeUtil;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the temperature curve rests on: the last reading of each hour, in °C; readings 48 hours
 * or more apart not joined; a stretch and a point red above 37.5 °C; a reading above the axis drawn
 * at its top.
 */
@RunWith(RobolectricTestRunner.class)
public class TempCurveRulesTest {

    @Test
    public void readingsAreHourlySplitAtTwoDayGapsAndRedAboveTheFeverLine() {
        // Offsets below are in seconds from the start of this hour.
        int hour = TimeUtil.getIntegerHour(TimeUtil.getTimestamp(System.currentTimeMillis()) - 5 * 86400);
        // Ten and forty minutes into the same hour: only the later 37.0 appears, as the first
        // point at x 144.
        store(hour + 600, 3650, TemperatureUnit.CELSIUS);
        store(hour + 2400, 3700, TemperatureUnit.CELSIUS);
        store(hour + 2 * 3600, 3750, TemperatureUnit.CELSIUS);
        store(hour + 3 * 3600, 3760, TemperatureUnit.CELSIUS);
        // 50 hours in gives x 194, 47 hours after the point at x 147, so it still joins the first
        // set.
        store(hour + 50 * 3600, 3690, TemperatureUnit.CELSIUS);
        // 10220 hundredths of °F is 102.2 °F, that is 39 °C. At 98 hours it lies 48 hours after x
        // 194 and starts the second set at x 242.
        store(hour + 98 * 3600, 10220, TemperatureUnit.FAHRENHEIT);
        store(hour + 99 * 3600, 4300, TemperatureUnit.CELSIUS);

        TempCurveActivity screen = Robolectric.buildActivity(TempCurveActivity.class,
                new Intent().putExtra(TempCurveActivity.FAMILY_ID, 9)).setup().get();
        TempLineChart chart = screen.findViewById(R.id.chart);
        LineDataSet first = (LineDataSet) chart.getLineData().getDataSetByIndex(0);
        LineDataSet second = (LineDataSet) chart.getLineData().getDataSetByIndex(1);
        // Exactly two sets: the single 48-hour gap is the only split.
        assertEquals(2, chart.getLineData().getDataSetCount());
        // the chart starts six days before the first hour; 47 hours apart still joined, 48 not
        assertArrayEquals(new float[]{144, 146, 147, 194}, places(first), 0f);
        assertArrayEquals(new float[]{37.0f, 37.5f, 37.6f, 36.9f}, values(first), 0.001f);
        assertArrayEquals(new float[]{242, 243}, places(second), 0f);
        // 102.2 °F is 39 °C; 43 °C is drawn at the axis' top and kept as measured
        assertArrayEquals(new float[]{39f, 41.99f}, values(second), 0.001f);
        // The 43 °C reading is drawn at 41.99 but keeps 43 as its true value.
        assertEquals(43f, ((TempEntry) second.getEntryForIndex(1)).getTrueValue(), 0.001f);

        int green = screen.getColor(R.color.curve_green);
        int red = screen.getColor(R.color.curve_red);
        int normal = screen.getColor(R.color.main_color);
        int fever = screen.getColor(R.color.fever_high);
        // Segment colours by index: 37.0 to 37.5 stays green, while 37.5 to 37.6 and 37.6 to 36.9,
        // each touching 37.6, are red.
        assertArrayEquals(new int[]{green, red, red}, new int[]{first.getColor(0), first.getColor(1), first.getColor(2)});
        // Only the 37.6 circle takes the fever colour, so 37.5 itself counts as normal.
        assertArrayEquals(new int[]{normal, normal, fever, normal}, new int[]{first.getCircleColor(0),
                first.getCircleColor(1), first.getCircleColor(2), first.getCircleColor(3)});
    }

    /**
     * Family member 9 matches the FAMILY_ID extra the screen is opened with.
     */
    private static void store(int timestamp, int hundredths, TemperatureUnit unit) {
        TemperatureModel temperature = new TemperatureModel();
        temperature.setRealResult(hundredths);
        temperature.setUnit(unit.getValue());
        temperature.setTimestamp(timestamp);
        temperature.setFamilyMemberId(9);
        TemperatureManager.getInstance().saveManualInput(temperature);
    }

    /**
     * Each entry's x, in order, as the hour position on the chart.
     */
    private static float[] places(LineDataSet line) {
        float[] places = new float[line.getEntryCount()];
        for (int i = 0; i < places.length; i++) {
            places[i] = line.getEntryForIndex(i).getX();
        }
        return places;
    }

    /**
     * Each entry's drawn y, not its true value, so a reading clamped at the top shows as 41.99.
     */
    private static float[] values(LineDataSet line) {
        float[] values = new float[line.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = line.getEntryForIndex(i).getY();
        }
        return values;
    }
}
