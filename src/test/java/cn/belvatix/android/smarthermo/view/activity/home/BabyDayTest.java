/*
 * Checks deleting records from a day view opened from the baby's diary card. The test stores a
 * 38.2 reading, a 90 mL bottle and a 74.0 height for Mia, then taps the card and builds
 * BabyDailyActivity from the intent that tap started. In edit mode it ticks the reading and the
 * bottle, then confirms the deletion through the dialog. The checks cover the server requests, the
 * local stores and the one row left on screen. `labels` is read again after each change because
 * the rows may be rebound.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.members.BabyDailyActivity;
import cn.belvatix.android.smarthermo.view.adapter.BabyDailyAdapter;
import cn.belvatix.android.smarthermo.view.widgets.labels.DailyLabel;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.Growth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's diary card opens the day's records; the ones ticked in edit mode are deleted here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class BabyDayTest {

    @Test
    public void theDaysRecordsShowAndTheTickedOnesAreDeleted() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // The timestamp is kept so the reading can be looked up, and matched in a request, after
        // deletion.
        int reading = HomeScreens.temperature(mia, 600, 3820, true).getTimestamp();
        FoodInfo bottle = new FoodInfo();
        bottle.setMilkVolume(90);
        HomeScreens.record(mia, 600, BodyStatus.StatusType.FOOD, bottle, true);
        Growth measured = new Growth();
        measured.setHeight(74.0);
        HomeScreens.record(mia, 660, BodyStatus.StatusType.GROWTH, measured, true);
        HomeActivity home = HomeScreens.open();
        HomeScreens.tap(home, R.id.baby_layout);
        BabyDailyAdapter cards = (BabyDailyAdapter) ((ViewPager) home.findViewById(R.id.my_vp)).getAdapter();
        HomeScreens.tap(cards.getCurrentFragment().getView());
        // The tap only records a start request, so the test builds the day screen itself from that
        // intent.
        BabyDailyActivity day = Robolectric.buildActivity(BabyDailyActivity.class, HomeScreens.started(BabyDailyActivity.class)).setup().get();

        RecyclerView rows = day.findViewById(R.id.daily_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        List<DailyLabel> labels = labels(rows);
        // Three labels spread over two rows, one for each stored record.
        assertEquals(3, labels.size());
        TextView edit = day.findViewById(R.id.edit);
        HomeScreens.tap(edit);
        // The edit button's text turning into the confirm text shows that edit mode is on.
        AppHost.await(() -> day.getString(R.string.common_confirm).equals(edit.getText().toString()));
        for (DailyLabel label : labels(rows)) {
            String shown = HomeScreens.texts(label);
            // Only the reading (3820 shown as 38.2) and the 90 mL bottle are ticked; the height
            // stays.
            if (shown.contains("38.2") || shown.contains("90 mL")) {
                HomeScreens.tap(label.iconCheck);
            }
        }
        HomeScreens.tap(edit);
        // Tapping the button again, now a confirm button, asks a question before deleting.
        AppHost.await(() -> HomeScreens.question() != null);
        HomeScreens.tap(HomeScreens.question().getButton(DialogInterface.BUTTON_POSITIVE));

        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT body_status/")));
        assertTrue(TemperatureManager.getInstance().getTemperature(mia, reading).isDeleted());
        // The space after the timestamp ends the match, so a longer number starting with the same
        // digits cannot satisfy it.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST temperature/") && r.contains("/" + reading + " ")));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(HomeScreens.texts(labels(rows).get(0)).contains("74.0"));
        // Counts the body statuses whose detail is not empty; only one should remain after the
        // bottle is deleted.
        assertEquals(1, BodyStatusManager.getInstance().getAll(0, Integer.MAX_VALUE, mia).stream().filter(s -> !s.getDetail().isEmpty()).count());
    }

    /**
     * Collects every child of each laid-out row's main_view as a DailyLabel; rows scrolled out of
     * view are not included.
     */
    private static List<DailyLabel> labels(RecyclerView rows) {
        HomeScreens.later(1);
        List<DailyLabel> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup main = rows.getChildAt(i).findViewById(R.id.main_view);
            for (int j = 0; j < main.getChildCount(); j++) {
                found.add((DailyLabel) main.getChildAt(j));
            }
        }
        return found;
    }
}
