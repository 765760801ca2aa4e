package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the basic plan, the EV71 first dose added (its second dose follows), the 5-in-1 added (the polio and
 * DTaP doses it replaces are marked) and MMR dropped; Back then Cancel keeps them; saved, the schedule shows the new plan, and shown again
 * MMR stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class VacMoreTest {

    @Test
    public void addedAndDroppedVaccinesReachTheServerAndTheSchedule() throws Exception {
        int mia = AppHost.signedInWithBaby();
        VacActivity schedule = Schedules.plan(false);
        RecyclerView scheduleList = schedule.findViewById(R.id.recycle_view);
        schedule.findViewById(R.id.more).performClick();
        VacMoreActivity more = AppHost.next(VacMoreActivity.class);
        for (int vaccine : new int[] {49, 48, 47}) {
            switchOf(more, vaccine).performClick();
        }
        // Back asks whether to leave unsaved; Cancel stays, and Save still sends every change
        more.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(more.isFinishing());
        more.findViewById(R.id.save).performClick();
        AppHost.await(more::isFinishing);

        // vaccine id: flag (1 dropped, 2 replaced)
        Map<Integer, Integer> plan = new TreeMap<>();
        for (JsonObject row : AppHost.server().vaccinations(mia)) {
            plan.put(row.get("vaccineId").getAsInt(), row.get("flag").getAsInt());
        }
        assertEquals("{41=0, 42=0, 43=0, 44=2, 45=2, 46=0, 47=1, 48=0, 49=0, 50=0}", plan.toString());

        // Back on the schedule, reloaded: 9 vaccines at 0, 1, 2, 3, 6 and 7 months
        boolean[] reloaded = new boolean[1];
        scheduleList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        shadowOf(schedule).receiveResult(shadowOf(schedule).getNextStartedActivityForResult().intent,
                shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        AppHost.await(() -> reloaded[0]);
        assertEquals(6, scheduleList.getAdapter().getItemCount());
        assertEquals(9, AppDatabase.getDatabase(schedule).getVaccineDao()
                .getVaccinationModels(UserBusinessManager.getInstance().getUserId(), mia).size());

        schedule.findViewById(R.id.more).performClick();
        VacMoreActivity again = AppHost.next(VacMoreActivity.class);
        assertFalse(switchOf(again, 47).isChecked());
        assertTrue(switchOf(again, 48).isChecked());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** The switch of the vaccine's row, its group scrolled into view. */
    private static CompoundButton switchOf(VacMoreActivity more, int vaccine) {
        RecyclerView list = more.findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.await(() -> true);
            if (list.findViewWithTag(vaccine) != null) {
                return list.findViewWithTag(vaccine).findViewById(R.id.switch_btn);
            }
        }
        throw new AssertionError("no row of vaccine " + vaccine);
    }
}
