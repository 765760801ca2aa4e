/*
 * Switches the current member from the avatar popup on the home bar and checks each place that
 * follows it: the stored current member, the toast, the timeline and the Baby tab. It then taps
 * the popup's last entry, which starts adding a member and closes the popup. Each baby gets one
 * reading with its own value, so the timeline text shows whose records it holds.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The avatar on the home bar switches to the other baby, whose records the timeline and Baby tab then show; "+" adds one. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBabyTest {

    @Test
    public void theOtherBabyBecomesCurrentAndPlusAddsABaby() throws Exception {
        int mia = AppHost.signedInWithBaby();
        int leo = HomeScreens.baby("Leo");
        // 3650 and 3880 show on the cards as 36.5 and 38.8, the texts the timeline check looks
        // for.
        HomeScreens.temperature(mia, 600, 3650, true);
        HomeScreens.temperature(leo, 600, 3880, true);
        HomeActivity home = HomeScreens.open();
        // Before any switch, the signed-in baby is current.
        assertEquals(mia, MemberUtil.getCurrentMemberId(home));

        HomeScreens.tap(home, R.id.switch_member);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        HomeScreens.choose((ViewGroup) popup.getContentView(), "Leo");
        assertEquals(leo, MemberUtil.getCurrentMemberId(home));
        assertEquals(String.format(home.getString(R.string.toast_switch_to_another_baby), "Leo"), ShadowToast.getTextOfLatestToast());
        // After the switch, only the new current baby's reading may remain.
        HomeScreens.timeline(home, shown -> shown.contains("38.8") && !shown.contains("36.5"));
        HomeScreens.tap(home, R.id.baby_layout);
        assertEquals("Leo", ((TextView) home.findViewById(R.id.name)).getText().toString());

        HomeScreens.tap(home, R.id.switch_member);
        ViewGroup avatars = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The last child of the popup's content is the entry that adds a member.
        HomeScreens.tap(avatars.getChildAt(avatars.getChildCount() - 1));
        HomeScreens.started(AddMemberActivity.class);
        // Choosing it also closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
