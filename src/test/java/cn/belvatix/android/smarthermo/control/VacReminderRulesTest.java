/*
 * Checks which alarms VacController.setAlarm schedules from the member's stored vaccinations, by
 * reading Robolectric's shadow AlarmManager after each call. Five rows are stored: one already
 * past, one given, one replaced and two still due. Expected trigger times are derived from the
 * same due() as the stored rows, so month-end clamping by Calendar.add is the same on both sides.
 * A second call after marking one dose given shows what setAlarm does with the alarms it set
 * before.
 */
package cn.belvatix.android.smarthermo.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineDao;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Which reminders VacController.setAlarm sets from the member's stored vaccinations: one at 8:00 of the due
 * day for each still due, neither given nor replaced; the ones set before are cancelled each time.
 */
@RunWith(RobolectricTestRunner.class)
public class VacReminderRulesTest {

    @Test
    public void onlyVaccinesStillDueNeitherGivenNorReplacedAreReminded() {
        Application app = RuntimeEnvironment.getApplication();
        FamilyMemberModel mia = new FamilyMemberModel();
        mia.setFamilyId(7);
        mia.setNickname("Mia");
        VaccineDao dao = AppDatabase.getDatabase(app).getVaccineDao();
        // Rows due -1, 2, 3, 4 and 5 months from now. -1 is past, 3 is given (its timestamp is
        // nonzero), 4 is REPLACED. Only 2 and 5 qualify.
        dao.insertVaccinationModel(stored(-1, 0, 0), stored(2, 0, 0), stored(3, 1700000000, 0),
                stored(4, 0, Vaccination.Flag.REPLACED.getValue()), stored(5, 0, 0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        VacController.getInstance().setAlarm(app, mia);
        List<ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        // Two alarms are set, ordered by due date.
        assertEquals(2, set.size());
        assertEquals(dueAtEight(2), set.get(0).triggerAtTime);
        // Pins the request code of each reminder's PendingIntent: 7001 for the two-month dose,
        // 7004 for the five-month dose.
        assertEquals(7001, shadowOf(set.get(0).operation).getRequestCode());
        // The reminder's intent carries the member's nickname under FAMILY_MEMBER.
        assertEquals("Mia", shadowOf(set.get(0).operation).getSavedIntent().getStringExtra(VacController.FAMILY_MEMBER));
        assertEquals(dueAtEight(5), set.get(1).triggerAtTime);
        assertEquals(7004, shadowOf(set.get(1).operation).getRequestCode());

        // The dose due in 2 months given: set again, its reminder goes and the other stays
        VaccinationModel given = dao.getVaccinationModels(0, 7).get(1);
        given.setTimestamp(1700000000);
        dao.update(given);
        VacController.getInstance().setAlarm(app, mia);
        set = shadowOf(alarms).getScheduledAlarms();
        // The two-month reminder is gone rather than left over from the first call, so setAlarm
        // cancelled the earlier alarms before setting again.
        assertEquals(1, set.size());
        assertEquals(dueAtEight(5), set.get(0).triggerAtTime);
    }

    /** A stored vaccination of the member, due in that many months from now. */
    private static VaccinationModel stored(int months, int given, int flag) {
        VaccinationModel vaccination = new VaccinationModel();
        vaccination.setFamilyMemberId(7);
        vaccination.setName("Vaccine " + months);
        // Stored in seconds. dueAtEight recomputes the same day for the expected alarm.
        vaccination.setVaccinationTimestamp((int) (due(months).getTimeInMillis() / 1000));
        // 0 means not given. Any other value marks the dose as given.
        vaccination.setTimestamp(given);
        vaccination.setFlag(flag);
        return vaccination;
    }

    /**
     * Now plus that many months; a negative count gives a past date.
     */
    private static Calendar due(int months) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, months);
        return due;
    }

    /**
     * The due day at exactly 08:00:00.000 local time, in milliseconds as AlarmManager reports it.
     * For example, due(2) at 15:40 becomes 08:00 of the same day.
     */
    private static long dueAtEight(int months) {
        Calendar day = due(months);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
