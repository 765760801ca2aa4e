/*
 * Checks that the Baby tab shows the signed-in baby with her newest growth record and how it
 * changed from the one before, fills her diary pager and titles it with her name, and shows a
 * nickname saved in the member editor once that editor's result returns. Both growth rows are
 * stored on the phone before the main screen opens. The editor is built from the intent the home
 * screen started for a result. Its result code and data are then handed back to the home screen by
 * hand, and a moment of idling lets the tab refresh.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Baby tab shows the baby, her latest growth and its change, her diary; her profile edited there shows at once. */
@RunWith(RobolectricTestRunner.class)
public class BabyTabTest {

    @Test
    public void theBabyHerGrowthChangeAndDiaryShowAndAnEditedNameComesBack() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // The older record, 30 days back (30 × 24 × 3600 = 2,592,000 seconds), is the baseline for
        // the changes; the one ten minutes back is the record shown.
        HomeScreens.record(mia, 30 * 24 * 3600, BodyStatus.StatusType.GROWTH, growth(70.0, 8.5), true);
        HomeScreens.record(mia, 600, BodyStatus.StatusType.GROWTH, growth(72.5, 9.1), true);
        HomeActivity home = HomeScreens.open();
        HomeScreens.tap(home, R.id.baby_layout);

        assertEquals("Mia", text(home, R.id.name));
        assertEquals("72.5", text(home, R.id.height));
        // 72.5 − 70.0 gives the height change of 2.5.
        assertEquals("2.5", text(home, R.id.height_change));
        // With the height having risen, the change icon is in its selected state.
        assertTrue(home.findViewById(R.id.height_change_iv).isSelected());
        assertEquals("9.1", text(home, R.id.weight));
        // 9.1 − 8.5 gives the weight change of 0.6.
        assertEquals("0.6", text(home, R.id.weight_change));
        ViewPager diary = home.findViewById(R.id.my_vp);
        assertTrue(diary.getAdapter().getCount() > 0);
        // The diary heading is the card_babydiary format string filled with her nickname.
        assertEquals(String.format(home.getString(R.string.card_babydiary), "Mia"), text(home, R.id.my_head));

        HomeScreens.tap(home, R.id.avatar);
        // Robolectric records an activity started for a result instead of running it, so the
        // editor is built from that recorded intent.
        ShadowActivity.IntentForResult toEdit = shadowOf(home).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(ModifyMemberActivity.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.nickname)).setText("Mia Rose");
        HomeScreens.tap(edit.findViewById(R.id.save));
        // Saving finishes the editor asynchronously, so the test waits until it is finishing
        // before reading its result.
        AppHost.await(edit::isFinishing);
        // Delivers the editor's result code and data to the home screen, as the system would on
        // return.
        shadowOf(home).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        HomeScreens.later(1);
        assertEquals("Mia Rose", text(home, R.id.name));
    }

    /**
     * Builds the growth detail that record serialises into the stored row.
     */
    private static Growth growth(double height, double weight) {
        Growth growth = new Growth();
        growth.setHeight(height);
        growth.setWeight(weight);
        return growth;
    }

    /**
     * Reads the current text of a TextView on the given screen.
     */
    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }
}
