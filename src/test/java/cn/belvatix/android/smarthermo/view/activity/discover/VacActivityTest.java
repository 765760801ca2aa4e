/*
 * Checks that ticking the last row of the vaccine schedule stores today's date and removes one
 * alarm, and that undoing it restores both. The date is stored on the fake server and in the local
 * database, and each is checked. The baseline alarm count is taken before any tick, and every
 * later count is compared with it. The field `mia` is set first by the test and then read by
 * `given` and `stored`, so those helpers only work after sign-in.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The vaccine still due marked given today (its reminder goes), then undone (the reminder comes back). */
@RunWith(RobolectricTestRunner.class)
public class VacActivityTest {

    /**
     * Assigned at the start of the test; `given` and `stored` read it.
     */
    private int mia;

    @Test
    public void theDueVaccineMarkedGivenIsKeptAndNotRemindedUntilUndone() throws Exception {
        mia = AppHost.signedInWithBaby();
        VacActivity schedule = Schedules.plan(true);
        View tick = lastRowTick(schedule);
        AlarmManager alarms = (AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE);
        // Baseline count; the tick must lower it by exactly one, and the undo must bring it back.
        int reminders = shadowOf(alarms).getScheduledAlarms().size();

        // The last row, at 48 months (the varicella's second dose): its tick asks the date, today
        tick.performClick();
        // Confirming without touching the picker keeps its default date, which the checks below
        // expect to be today.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Saving runs asynchronously, so the test waits until the database holds a date.
        AppHost.await(() -> stored() > 0);
        Calendar day = Calendar.getInstance();
        // The server stores seconds; multiplying by 1000L gives milliseconds without int overflow.
        day.setTimeInMillis(given() * 1000L);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
        assertEquals(given(), stored());
        assertEquals(reminders - 1, shadowOf(alarms).getScheduledAlarms().size());
        // The tick is looked up again because the row may have been rebound after the save.
        assertTrue(lastRowTick(schedule).isSelected());

        // Ticked again: confirmed, the date goes and the reminder is set again
        lastRowTick(schedule).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The undo is asynchronous too; the test waits until no positive date remains in the
        // database.
        AppHost.await(() -> stored() == 0);
        assertEquals(0, given());
        assertEquals(reminders, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so the list
     * is scrolled to the last row first and the test waits for its holder.
     */
    private static View lastRowTick(VacActivity schedule) {
        RecyclerView list = schedule.findViewById(R.id.recycle_view);
        AppHost.await(() -> list.getAdapter() != null);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(last) != null);
        return list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.select_btn);
    }

    /** The date the server holds for the varicella's second dose (vaccine 52). */
    private int given() {
        // Takes the first server row whose vaccineId is 52 and returns its timestamp, which is 0
        // after the undo; if no such row exists it fails.
        for (JsonObject row : AppHost.server().vaccinations(mia)) {
            if (row.get("vaccineId").getAsInt() == 52) {
                return row.get("timestamp").getAsInt();
            }
        }
        throw new AssertionError("no vaccine 52");
    }

    /** The date given of the member's stored vaccinations (one at most here). */
    private int stored() {
        // Only timestamps above 0 count as given; the first one is returned, or 0 when there are
        // none.
        List<Integer> dates = new ArrayList<>();
        for (VaccinationModel row : AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getVaccineDao()
                .getVaccinationModels(UserBusinessManager.getInstance().getUserId(), mia)) {
            if (row.getTimestamp() > 0) {
                dates.add(row.getTimestamp());
            }
        }
        return dates.isEmpty() ? 0 : dates.get(0);
    }
}
