/*
 * Earns points through the app's statistics events and reads them back on the points screen: the
 * balance, then the history list page by page. The seed rule is widened first so that all 21
 * events count. Bonus.earn waits for each event's toast, so every event has been handled before
 * the screen opens. History pages are counted by the adapter's item count, which includes one
 * footer row.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.column;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points balance and the history of points, twenty a page, more at its end, refreshed by a pull. */
@RunWith(RobolectricTestRunner.class)
public class BonusHistoryTest {

    @Test
    public void theBalanceAndTheHistoryPageByPageAreShown() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        // The seed rule of type 12 gets a max of 21, matching the 21 events logged below.
        Bonus.rule(12).addProperty("max", 21);
        for (int i = 0; i < 21; i++) {
            Bonus.earn("AddDailyRecord");
        }
        BonusPointsActivity screen = Robolectric.buildActivity(BonusPointsActivity.class).setup().get();
        // 105 is 21 events times the "+5" each history row shows.
        AppHost.await(() -> "105".equals(text(screen, R.id.available_point)));
        assertEquals(105, Bonus.balance(userId));

        RecyclerView history = Bonus.tab(screen, Bonus.HISTORY);
        // Twenty rows plus the footer row, which holds no title or value.
        AppHost.await(() -> history.getAdapter().getItemCount() == 20 + 1);
        assertEquals("Add a daily record", column(history, R.id.pointsDetailTitle).get(0));
        assertEquals("+5", column(history, R.id.pointsDetailValue).get(0));
        // A scroll far larger than the list reaches its end whatever the row height, and that
        // loads the next page.
        history.scrollBy(0, 100000);
        AppHost.await(() -> history.getAdapter().getItemCount() == 21 + 1);

        // Back to the top, because the pull only refreshes from there.
        history.scrollBy(0, -100000);
        Bonus.pull(history);
        // The refresh goes back to the first page: 20 rows plus the footer again.
        AppHost.await(() -> history.getAdapter().getItemCount() == 20 + 1);
    }
}
