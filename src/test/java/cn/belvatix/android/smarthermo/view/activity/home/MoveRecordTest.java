/*
 * Drives the home screen through moving one growth record between two babies, then checks the
 * result on the test server, in local storage and on screen. A record with height 67.5 is stored
 * for the signed-in baby and the home screen opens. The record's card is long-clicked, its move
 * label tapped, and the second baby picked in the avatar dialog. The move and the requests it
 * causes finish asynchronously, so the test waits for the advice request before asserting.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A growth record measured on the wrong baby is moved to the other one, who then gets its growth advice. */
@RunWith(RobolectricTestRunner.class)
public class MoveRecordTest {

    @Test
    public void aMovedGrowthRecordBelongsToTheOtherBabyWhoseAdviceIsAskedFor() throws Exception {
        int mia = AppHost.signedInWithBaby();
        int leo = HomeScreens.baby("Leo");
        Growth measured = new Growth();
        measured.setHeight(67.5);
        BodyStatusModel record = HomeScreens.record(mia, 600, BodyStatus.StatusType.GROWTH, measured, true);
        record.setTipsEn("Growing well");
        // Writes the record with its English tips through the manager before the home screen
        // opens, so the screen reads it in that state.
        BodyStatusManager.getInstance().updateBodyStatus(record);
        HomeActivity home = HomeScreens.open();

        // 67.5 is the height set above, so this finds the record's own card; the long click raises
        // the popup whose move label is tapped next.
        HomeScreens.card(home, "67.5").performLongClick();
        HomeScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.label_move));
        HomeScreens.choose((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.avatars), "Leo");

        int user = UserBusinessManager.getInstance().getUserId();
        // The advice request for the receiving baby marks the move as finished; without this wait
        // the assertions below would race it.
        AppHost.await(() -> AppHost.server().received().contains("GET baby_alert/" + user + "/" + leo + "/growth"));
        // The move goes out as a PUT on the first baby's path, with the receiving baby's id in the
        // body.
        assertTrue(AppHost.server().received().stream().anyMatch(
                r -> r.startsWith("PUT body_status/" + user + "/" + mia + "/family_member") && r.contains("\"familyMemberId\":" + leo)));
        // Locally the record now lists only under the receiving baby and carries its id, and none
        // is left under the first.
        assertEquals(leo, (int) BodyStatusManager.getInstance().getAllByFamilyId(leo).get(0).getFamilyMemberId());
        assertTrue(BodyStatusManager.getInstance().getAllByFamilyId(mia).isEmpty());
        // The home screen still shows the first baby, so the card with 67.5 must leave its
        // timeline.
        HomeScreens.timeline(home, shown -> !shown.contains("67.5"));
    }
}
