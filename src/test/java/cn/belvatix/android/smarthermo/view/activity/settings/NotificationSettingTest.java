package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification switches. All start on; sound turned off stays off; turning new messages
 * off turns sound and vibration off and hides them; the screen shows the same when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    public void theSwitchesAreKeptAndNewMessagesOffTurnsTheOthersOff() throws Exception {
        AppHost.signedInWithBaby();
        Activity screen = open();
        assertArrayEquals(new boolean[]{true, true, true}, switches(screen));
        tap(screen, R.id.sound);
        assertArrayEquals(new boolean[]{true, false, true}, switches(open()));

        tap(screen, R.id.acceptNewMessage);
        assertArrayEquals(new boolean[]{false, false, false}, switches(screen));
        Activity again = open();
        assertArrayEquals(new boolean[]{false, false, false}, switches(again));
        assertEquals(View.GONE, again.findViewById(R.id.notificationContent).getVisibility());
    }

    private static Activity open() {
        return Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
    }

    /** Whether the new messages, sound and vibration switches are on. */
    private static boolean[] switches(Activity screen) {
        boolean[] on = new boolean[3];
        int[] rows = {R.id.acceptNewMessage, R.id.sound, R.id.vibration};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = screen.findViewById(rows[i]);
            on[i] = ((Checkable) row.getChildAt(1)).isChecked();
        }
        return on;
    }
}
