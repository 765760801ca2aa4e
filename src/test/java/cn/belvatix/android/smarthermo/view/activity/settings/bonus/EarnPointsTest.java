/*
 * Drives the bonus points screen of a signed-in user: it opens the rules page and checks both rule
 * lists, then logs events and follows each one to the toast, the balance on screen and on the
 * server, and the history tab. The first event is paid. The second is logged after its rule, type
 * 19, is removed from the server's seed, and the test waits for that transaction to be kept in the
 * local database while the balance stays at 10.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.column;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.text;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModel;
import cn.belvatix.android.thermometer.wallet.points.storage.PointTransactionModelDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * How points are earned (the rules, newbie and daily), and points earned as the app logs an
 * event: the toast, the balance and the history entry; a transaction the server refuses is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnPointsTest {

    @Test
    public void theRulesAreShownAndAnEventEarnsItsPointsOrIsKept() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        BonusPointsActivity screen = Robolectric.buildActivity(BonusPointsActivity.class).setup().get();
        screen.findViewById(R.id.bonus_rules).performClick();
        BonusPointsInfoActivity rules = AppHost.next(BonusPointsInfoActivity.class);
        ViewGroup newbie = rules.findViewById(R.id.newUserEarnContainer);
        ViewGroup daily = rules.findViewById(R.id.dailyEarnContainer);
        // The rule rows are added after the page opens, so the test waits until the newbie list
        // holds 12 rows and the daily list 7 before it reads the first title of each.
        AppHost.await(() -> newbie.getChildCount() == 12 && daily.getChildCount() == 7);
        assertEquals("Pair the thermometer", ((TextView) newbie.getChildAt(0).findViewById(R.id.pointsEarnTitle)).getText().toString());
        assertEquals("Reading from the thermometer", ((TextView) daily.getChildAt(0).findViewById(R.id.pointsEarnTitle)).getText().toString());
        rules.finish();

        RecyclerView history = Bonus.tab(screen, Bonus.HISTORY);
        // The history list stays hidden while it has no entry; it shows once the first earned
        // event is listed, as checked below.
        AppHost.await(() -> !history.isShown());
        Bonus.earn("AddNickname");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.pointToastText);
        assertEquals("Set a nickname +10 points", toast.getText().toString());
        AppHost.await(() -> "10".equals(text(screen, R.id.available_point)));
        AppHost.await(() -> column(history, R.id.pointsDetailTitle).equals(singletonList("Set a nickname")));
        assertTrue(history.isShown());
        assertEquals(10, Bonus.balance(userId));

        // With rule 19 gone, the server refuses the AddProfilePic transaction, so it must stay in
        // the point table as a local model instead of being paid.
        AppHost.server().seed().getAsJsonArray("earnRules").remove(Bonus.rule(19));
        BelvatixStatistics.onEvent("AddProfilePic");
        PointTransactionModelDao failed = AppDatabase.getDatabase(screen).getPointDao();
        // The transaction is kept only after its request fails, hence the wait for exactly one
        // local model of this user.
        AppHost.await(() -> failed.getLocalModels(userId).size() == 1);
        List<PointTransactionModel> kept = failed.getLocalModels(userId);
        assertEquals(19, (int) kept.get(0).getType());
        // The refused event adds nothing: the server balance is still the 10 points from the
        // nickname.
        assertEquals(10, Bonus.balance(userId));
    }
}
