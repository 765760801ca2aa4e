/*
 * Checks choosing the advanced vaccine plan, which is reached through the Discover tab. Choosing
 * the option and submitting starts the schedule screen and finishes the chooser. The test then
 * checks the plan in three places: the server's rows and their flags, the catalogue and
 * vaccinations in the local database, and the schedule list's rows by month age.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccineDao;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The advanced vaccine plan chosen from the Discover tab, then its schedule listed by month age. */
@RunWith(RobolectricTestRunner.class)
public class VacChooseTest {

    @Test
    public void theAdvancedPlanIsKeptOnTheServerAndInTheDatabaseAndListedByAge() throws Exception {
        int mia = AppHost.signedInWithBaby();
        VacChooseActivity choose = Schedules.discoverVaccines(VacChooseActivity.class);
        // The option must be tapped before submit, so that the advanced plan is what gets sent.
        choose.findViewById(R.id.advance_layout).performClick();
        choose.findViewById(R.id.submit).performClick();
        VacActivity schedule = AppHost.next(VacActivity.class);
        assertTrue(choose.isFinishing());
        RecyclerView list = schedule.findViewById(R.id.recycle_view);
        // The list gets its adapter only after loading, and the row checks below need it.
        AppHost.await(() -> list.getAdapter() != null);

        // The advanced plan: all 12 vaccines of China's catalogue, the two that the 5-in-1 replaces marked so
        List<Integer> replaced = new ArrayList<>();
        for (JsonObject row : AppHost.server().vaccinations(mia)) {
            // Flag 2 marks a replaced vaccine. The ids are collected in server order, so the check
            // below also depends on that order.
            if (row.get("flag").getAsInt() == 2) {
                replaced.add(row.get("vaccineId").getAsInt());
            }
        }
        assertEquals(12, AppHost.server().vaccinations(mia).size());
        assertEquals(Arrays.asList(44, 45), replaced);
        VaccineDao dao = AppDatabase.getDatabase(schedule).getVaccineDao();
        assertEquals(12, dao.getVaccineModels().size());
        assertEquals(12, dao.getVaccinationModels(UserBusinessManager.getInstance().getUserId(), mia).size());

        // One row per month age (0, 1, 2, 3, 6, 7, 8, 12, 48), birth first
        assertEquals(9, list.getAdapter().getItemCount());
        // Child 0 is the first laid-out row, which is birth because the list is at the top.
        TextView birth = list.getChildAt(0).findViewById(R.id.time);
        assertTrue(birth.getText().toString().startsWith(schedule.getString(R.string.baby_birth)));
    }
}
