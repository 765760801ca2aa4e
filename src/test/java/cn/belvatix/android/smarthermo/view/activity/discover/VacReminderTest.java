/*
 * Checks that the schedule sets an alarm for the dose due at 48 months of age, at 8:00 local time
 * on that day. The expected trigger time is computed from Mia's birthday, and the test searches
 * the scheduled alarms for an exact match. Firing that alarm must post exactly one notification,
 * with her name and the vaccine name in its text. Sending the notification's content intent must
 * then start HomeActivity.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The schedule sets a reminder for the vaccine still due, at 8:00 of its day; its notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class VacReminderTest {

    @Test
    public void theSecondVaricellaDoseIsRemindedOnItsDayAndTheNotificationOpensHome() throws Exception {
        int mia = AppHost.signedInWithBaby();
        VacActivity schedule = Schedules.plan(true);
        AlarmManager alarms = (AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE);

        // Mia was born a year ago: the dose due at 48 months, at 8:00 of that day
        Calendar due = Calendar.getInstance();
        // The birthday is in seconds; multiplying by 1000L gives milliseconds without int
        // overflow.
        due.setTimeInMillis(UserBusinessManager.getInstance().getValidFamilyMember(mia).getBirthday() * 1000L);
        // Adding 48 months is four calendar years, so a birthday on 3 May leads to 3 May four
        // years later.
        due.add(Calendar.MONTH, 48);
        due.set(Calendar.HOUR_OF_DAY, 8);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        // The loop keeps the last alarm whose trigger time matches exactly; the result stays null
        // if none matches, and the next line then fails.
        ScheduledAlarm reminder = null;
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            reminder = alarm.triggerAtTime == due.getTimeInMillis() ? alarm : reminder;
        }
        assertNotNull(reminder);

        // Robolectric sends the alarm's pending intent, and that posts the notification.
        shadowOf(alarms).fireAlarm(reminder);
        NotificationManager notifications = (NotificationManager) schedule.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting is asynchronous, so the test waits until exactly one notification exists.
        AppHost.await(() -> shadowOf(notifications).size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(schedule.getString(R.string.push_notification_vaccine, "Mia", "水痘疫苗"),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent must start HomeActivity; `AppHost.next` waits for it.
        posted.contentIntent.send();
        AppHost.next(HomeActivity.class);
    }
}
