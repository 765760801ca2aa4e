/*
 * Shows the current-date alert on a bare activity, reads the year wheel's selected row, drives a
 * drag with hand-built MotionEvents, then presses confirm. The main looper is idled after showing,
 * after the gesture and after the click, because layout, the wheel settling, and the dialog's
 * callback and dismissal all run as posted work. The year is read from the adapter item at the
 * wheel's selected position, whose index field holds the value.
 */
package cn.belvatix.android.thermometer.sys.widgets.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertCurrentDate;
import cn.belvatix.android.thermometer.sys.widgets.R;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The date picker of the record and vaccine screens (AlertCurrentDate on AlertDate): it opens on today, a drag moves
 * its year wheel, and confirm hands the chosen date to the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDateTest {

    @Test
    public void draggingTheYearWheelDownOneRowHandsLastYearToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertCurrentDate alert = new AlertCurrentDate(activity, "Date");
        // A one-slot array lets the anonymous callback hand the chosen Calendar back to the
        // asserts below.
        final Calendar[] chosen = new Calendar[1];
        alert.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                chosen[0] = (Calendar) obj;
            }
        });
        // Idling first lets the dialog lay out, so the wheel has children and a size before they
        // are measured.
        shadowOf(getMainLooper()).idle();
        WheelView years = alert.findViewById(R.id.year_wheel);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), selectedValue(years));

        // A drag of one row down, held still before the finger lifts, brings the year above into the middle
        int rowHeight = years.getChildAt(0).getHeight();
        float x = years.getWidth() / 2f;
        float y = years.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        years.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves in two steps, to half a row and then to 1.2 rows, so it ends just past
        // one row down.
        years.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, y + rowHeight / 2f, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f, 0));
        // The pause of 700 ms at the same point before the lift keeps the gesture from reading as
        // a quick swipe.
        years.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y + rowHeight * 1.2f, 0));
        // One second of looper time lets the wheel finish settling before its selection is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(today.get(Calendar.YEAR) - 1, selectedValue(years));

        // Only the year was moved, so month and date must come back as today's, and the dialog
        // must be dismissed.
        alert.findViewById(R.id.confirm).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(today.get(Calendar.YEAR) - 1, chosen[0].get(Calendar.YEAR));
        assertEquals(today.get(Calendar.MONTH), chosen[0].get(Calendar.MONTH));
        assertEquals(today.get(Calendar.DATE), chosen[0].get(Calendar.DATE));
        assertFalse(alert.isShowing());
    }

    private static int selectedValue(WheelView wheel) {
        return ((WheelTextInfo) wheel.getAdapter().getItem(wheel.getSelectedItemPosition())).index;
    }
}
