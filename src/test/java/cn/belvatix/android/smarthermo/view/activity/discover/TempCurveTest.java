/*
 * Checks the temperature curve screen by storing three manual readings for the signed-in baby and
 * then opening the screen for her. The readings must be stored before the activity is built,
 * because the chart is filled when the screen starts. The test checks the data sets, the red
 * colour, the two limit lines and the guide. It then sends a synthetic two-finger pinch, built by
 * `pinch` from `touch` events. Its last checks are that the x-axis labels switch from clock time
 * to days and that the scale is 24.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.chart.temp.TempLineChart;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.Temperature;

import com.basic.util.TimeUtil;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The baby's temperature curve, with the fever lines, and a pinch from hours to days. */
@RunWith(RobolectricTestRunner.class)
public class TempCurveTest {

    @Test
    public void theCurveShowsTheReadingsAndAPinchTurnsHoursIntoDays() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // Offsets below count seconds: 86400 is a day, 3600 an hour, and 7200 two hours.
        int now = TimeUtil.getTimestamp(System.currentTimeMillis());
        // Values are hundredths of a degree, so 3680 is shown as 36.8 and 3890 as 38.9.
        store(mia, now - 3 * 86400, 3680);
        store(mia, now - 3 * 86400 + 7200, 3890);
        // An hour ago, so there is a gap of almost three days after the first pair.
        store(mia, now - 3600, 3700);

        // `setup()` runs create, start and resume, so the chart is built before `get()` returns;
        // the extra picks the family member whose readings are drawn.
        TempCurveActivity screen = Robolectric.buildActivity(TempCurveActivity.class,
                new Intent().putExtra(TempCurveActivity.FAMILY_ID, mia)).setup().get();
        TempLineChart chart = screen.findViewById(R.id.chart);
        LineData curve = chart.getLineData();
        // readings three days apart are not joined; the feverish stretch is red
        assertEquals(2, curve.getDataSetCount());
        // Entry 1 of set 0 is the second stored reading, 3890 / 100 = 38.9; the 0.001 delta
        // absorbs float rounding.
        assertEquals(38.9f, curve.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(screen.getColor(R.color.curve_red), curve.getDataSetByIndex(0).getColor(0));
        List<LimitLine> limits = chart.getAxisLeft().getLimitLines();
        // The limit lines are read by position, so their order matters: 37.5 first, then 38.5; a
        // delta of 0 demands an exact match.
        assertEquals(37.5f, limits.get(0).getLimit(), 0f);
        assertEquals(38.5f, limits.get(1).getLimit(), 0f);
        // The guide's button hides the guide overlay; the pinch is sent only after it is gone.
        screen.findViewById(R.id.btn_got).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.guide_view).getVisibility());

        XAxis hours = chart.getXAxis();
        // At the starting scale, x value 5 is formatted as the chart start plus 5 * 3600 seconds,
        // so one x unit is one hour.
        assertEquals(TimeUtil.showHourMinuteFormat(screen, chart.getStartTime() + 5 * 3600),
                hours.getValueFormatter().getFormattedValue(5, hours));
        // The fingers move from 300 px apart to 20 px apart, which zooms out.
        pinch(chart, 300, 20);
        assertEquals(24, chart.getScaleTimes());
        // Same x value and the same XAxis object, but the formatter is fetched again after the
        // pinch, and it now prints only the day.
        assertEquals(TimeFormatUtil.formatDayOnly(screen, chart.getStartTime() + 5 * 3600),
                hours.getValueFormatter().getFormattedValue(5, hours));
    }

    /** As the record screen stores a temperature typed in (hundredths of a degree Celsius). */
    private static void store(int member, int timestamp, int hundredths) {
        TemperatureModel temperature = new TemperatureModel();
        temperature.setAccurateResult(hundredths);
        temperature.setRealResult(hundredths);
        temperature.setTimestamp(timestamp);
        temperature.setUserId(UserBusinessManager.getInstance().getUserId());
        temperature.setFamilyMemberId(member);
        temperature.setFlag(Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue());
        temperature.setCreateTime(timestamp);
        temperature.setAppFlag(AppFlag.BON_BABY.getValue());
        TemperatureManager.getInstance().saveManualInput(temperature);
    }

    /** Two fingers on the chart, from `from` pixels apart to `to`, then lifted. */
    private static void pinch(View chart, float from, float to) {
        // Both fingers stay centred on the view's middle and move only along x.
        float middle = chart.getWidth() / 2f;
        float y = chart.getHeight() / 2f;
        // All events share one down time, so the chart reads them as one gesture.
        long down = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, middle - from / 2, middle + from / 2, y));
        // The pointer index 1, shifted into the action's index bits, makes this the second finger
        // going down.
        chart.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, middle - from / 2, middle + from / 2, y));
        for (int step = 1; step <= 5; step++) {
            // From 300 to 20 in five steps gives spreads of 244, 188, 132, 76 and 20; the last
            // step equals `to`, so the lift happens at the final spread.
            float apart = from + (to - from) * step / 5;
            chart.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 2, middle - apart / 2, middle + apart / 2, y));
        }
        chart.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, middle - to / 2, middle + to / 2, y));
        chart.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, middle - to / 2, middle + to / 2, y));
        // Runs anything the chart posted to the main looper during the gesture before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pointer 0 sits at x0 and pointer 1 at x1, both at the same y; ids equal the indexes, as the
     * pointer-index bits in `pinch` expect.
     */
    private static MotionEvent touch(long down, int action, int fingers, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        // After the coordinates come meta state, button state, x and y precision of 1, then device
        // id, edge flags, source and flags, all 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
