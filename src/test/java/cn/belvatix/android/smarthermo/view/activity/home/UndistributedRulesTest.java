/*
 * Calls distributeTemp directly with readings of three members and the baby as target. It then
 * counts, on the test server, the PUT requests that move readings away from the account's own
 * member. After the first call all three readings sit under the baby and exactly one such request
 * was sent. A second call with only the baby's own reading must add none.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Readings given to a baby: those waiting (on the account's own member) and those of another member move to her,
 * hers stay, all in one request; when none moves, nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UndistributedRulesTest {

    @Test
    public void waitingAndOtherMembersReadingsMoveHersStayAndNothingMovedSendsNothing() throws Exception {
        int mia = AppHost.signedInWithBaby();
        int leo = HomeScreens.baby("Leo");
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        Application app = RuntimeEnvironment.getApplication();
        TemperatureModel waiting = HomeScreens.temperature(self, 600, 3800, false);
        TemperatureModel leos = HomeScreens.temperature(leo, 700, 3810, false);
        TemperatureModel hers = HomeScreens.temperature(mia, 800, 3820, false);

        // Three readings: one on the account's own member, one on the other baby, and one already
        // hers.
        HomeLabelController.getInstance().distributeTemp(app, Arrays.asList(waiting, leos, hers), mia);
        // Moving is asynchronous; all three readings under the target mark its end.
        AppHost.await(() -> TemperatureManager.getInstance().getAllByFamilyId(mia).size() == 3);
        assertEquals(1, moves(self));
        // The other baby's reading left him rather than being copied.
        assertEquals(0, TemperatureManager.getInstance().getAllByFamilyId(leo).size());

        HomeLabelController.getInstance().distributeTemp(app, Collections.singletonList(hers), mia);
        // Gives a request time to arrive, if one were sent, before counting again.
        HomeScreens.later(1);
        // Still one, because a list with nothing to move sends no request.
        assertEquals(1, moves(self));
    }

    /** The requests moving readings away from that member the server received. */
    private static long moves(int from) {
        // Matches the path prefix of a move away from that member of the signed-in user.
        String move = "PUT temperature/" + UserBusinessManager.getInstance().getUserId() + "/" + from + "/family_member";
        return AppHost.server().received().stream().filter(r -> r.startsWith(move)).count();
    }
}
