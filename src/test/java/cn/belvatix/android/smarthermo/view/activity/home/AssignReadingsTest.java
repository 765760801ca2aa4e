/*
 * Checks giving waiting readings to a baby. Two readings are stored under the account holder's own
 * member, and the home screen then shows a tip card counting them. Through that tip's dialog, the
 * test chooses Mia and saves. It waits until both readings belong to her locally, then checks the
 * PUT request that moves them, that the own member is left with none, and that the timeline shows
 * both values.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Readings taken before a baby was chosen are waiting on a tip; the user gives them all to the baby. */
@RunWith(RobolectricTestRunner.class)
public class AssignReadingsTest {

    @Test
    public void waitingReadingsGivenToTheBabyLeaveTheTipAndShowOnHerTimeline() throws Exception {
        int mia = AppHost.signedInWithBaby();
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        // 3780 and 3810 are hundredths of a degree and appear on the timeline as 37.8 and 38.1.
        HomeScreens.temperature(self, 600, 3780, false);
        HomeScreens.temperature(self, 1200, 3810, false);
        HomeActivity home = HomeScreens.open();

        // The card is found by its text, formatted with a count of 2 for the two waiting readings.
        View tip = HomeScreens.card(home, String.format(home.getString(R.string.home_temperature_history), 2));
        HomeScreens.tap(tip.findViewById(R.id.label_more));
        Dialog assign = ShadowDialog.getLatestDialog();
        HomeScreens.tap(assign.findViewById(R.id.stub_avatar));
        HomeScreens.choose((ViewGroup) assign.findViewById(R.id.all_avatars), "Mia");
        HomeScreens.tap(assign.findViewById(R.id.save));

        int user = UserBusinessManager.getInstance().getUserId();
        // The move is asynchronous; the test waits until Mia holds both readings.
        AppHost.await(() -> TemperatureManager.getInstance().getAllByFamilyId(mia).size() == 2);
        // The request path carries the user and the old member, and the body names Mia's id as the
        // new member.
        assertTrue(AppHost.server().received().stream().anyMatch(
                r -> r.startsWith("PUT temperature/" + user + "/" + self + "/family_member") && r.contains("\"familyMemberId\":" + mia)));
        assertTrue(TemperatureManager.getInstance().getAllByFamilyId(self).isEmpty());
        HomeScreens.timeline(home, shown -> shown.contains("37.8") && shown.contains("38.1") && !shown.contains("waiting for a member"));
    }
}
