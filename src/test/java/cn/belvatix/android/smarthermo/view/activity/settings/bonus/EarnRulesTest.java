package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Which events earn points: each event of the app's action map sends its own points type and is
 * paid by its rule, any other event the app logs sends nothing; a newbie reward asked again is
 * not paid, shows no toast and is not kept to be sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnRulesTest {

    /** The events of the action map, in the order of their points types (1 to 19). */
    private static final String[] EVENTS = {"PairedEarmoSuccessful", "PairedGrowpSuccessful", "AddFamilyRole",
        "AddBabyBasicInfo", "AddBabyBirthHeight", "AddBabyBirthWeight", "AddBabyBirthHead", "AddBabyBirthAge",
        "UploadHomePageBanner", "UploadFromEarmo", "UploadFromGrowp", "AddDailyRecord", "AddBabyDailyBanner",
        "UpgradeFirmware", "UpgradeApp", "AddVaccineRecord", "FiveStarReview", "AddNickname", "AddProfilePic"};

    @Test
    public void eachEventOfTheActionMapEarnsItsOwnType() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        int paid = 0;
        for (int type = 1; type <= EVENTS.length; type++) {
            BelvatixStatistics.onEvent("PageMonitor_ButtonAddMember_Click");
            Bonus.earn(EVENTS[type - 1]);
            paid += Bonus.rule(type).get("points").getAsInt();
            assertEquals(paid, Bonus.balance(userId));
            List<String> sent = sent();
            assertEquals(type, sent.size());
            assertTrue(sent.get(type - 1), sent.get(type - 1).contains("\"type\":" + type + ","));
        }

        int toasts = ShadowToast.shownToastCount();
        BelvatixStatistics.onEvent("AddNickname");
        AppHost.await(() -> sent().size() == EVENTS.length + 1);
        Bonus.earn("UploadFromEarmo");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(paid + Bonus.rule(10).get("points").getAsInt(), Bonus.balance(userId));
        assertTrue(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getPointDao().getLocalModels(userId).isEmpty());
    }

    /** The points transactions the app has sent to the server. */
    private static List<String> sent() {
        return AppHost.server().received().stream().filter(r -> r.startsWith("POST point/transaction ")).collect(Collectors.toList());
    }
}
