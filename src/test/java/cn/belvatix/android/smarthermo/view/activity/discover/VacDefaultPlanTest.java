package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Outside China: no plan chosen yet, the Discover tab sets the basic one and opens the schedule. */
@RunWith(RobolectricTestRunner.class)
public class VacDefaultPlanTest {

    @Test
    public void theBasicPlanIsSetAndListedWithoutAChoice() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // The account's country as one registered in the US holds it
        UserModel user = UserBusinessManager.getInstance().getUserModel();
        user.setCountry("US");
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getUserModelDao().update(user);
        VacActivity schedule = Schedules.discoverVaccines(VacActivity.class);
        RecyclerView list = schedule.findViewById(R.id.recycle_view);
        AppHost.await(() -> list.getAdapter() != null);
        assertEquals(6, AppHost.server().vaccinations(mia).size());
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
