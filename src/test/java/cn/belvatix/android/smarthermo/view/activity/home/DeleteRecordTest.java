/*
 * Checks that deleting a temperature card and a feeding card from the home timeline reaches both
 * the phone and the server. A reading and a bottle are stored before the main screen opens. The
 * delete helper then long-presses each card, picks delete in the popup and confirms the question.
 * After each delete, the test waits for the matching server request, then checks the stored row,
 * and finally waits until neither text is left on the timeline.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.FoodInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A long press on a card and "delete", confirmed, takes the record off the timeline, the phone and the server. */
@RunWith(RobolectricTestRunner.class)
public class DeleteRecordTest {

    @Test
    public void aDeletedTemperatureAndFeedingLeaveTheTimelineAndReachTheServer() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // 3850 hundredths of a degree is 38.50 °C, which the card shows as "38.5". The stored
        // row's timestamp identifies the reading in the request and in the lookup.
        int reading = HomeScreens.temperature(mia, 600, 3850, true).getTimestamp();
        FoodInfo bottle = new FoodInfo();
        bottle.setMilkVolume(120);
        // A bottle of 120 from 20 minutes back (1200 seconds), shown on its card as "Volume 120
        // mL".
        HomeScreens.record(mia, 1200, BodyStatus.StatusType.FOOD, bottle, true);
        HomeActivity home = HomeScreens.open();

        delete(HomeScreens.card(home, "38.5"));
        // The space after the timestamp ends the match, so a longer number that starts with the
        // same digits cannot match.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST temperature/") && r.contains("/" + reading + " ")));
        // The deleted reading stays on the phone, marked deleted.
        assertTrue(TemperatureManager.getInstance().getTemperature(mia, reading).isDeleted());
        delete(HomeScreens.card(home, "Volume 120 mL"));
        // The feeding is sent as a PUT on body_status/ with an empty detail.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT body_status/") && r.contains("\"detail\":\"\"")));
        // On the phone, too, the record keeps its row with an emptied detail.
        assertEquals("", BodyStatusManager.getInstance().getAllByFamilyId(mia).get(0).getDetail());

        // The timeline refreshes on a timer, so this waits until neither text is shown.
        HomeScreens.timeline(home, shown -> !(shown.contains("38.5") || shown.contains("Volume")));
    }

    /**
     * A long press opens a popup window; its delete label raises a question, and the positive
     * button confirms it.
     */
    private static void delete(View card) {
        card.performLongClick();
        HomeScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.label_delete));
        HomeScreens.tap(HomeScreens.question().getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
