/*
 * Signs in, adds a member and saves three manual readings for him, then drives the member list and
 * history screens and deletes him. Checks that the delete reaches the list, the local member and
 * reading stores, and the server. A second member's delete, tried with the server stopped, must
 * leave her status unchanged in the data the edit screen receives.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.addMember;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.answerYes;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.util.GsonUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Other members: the list, one member's temperatures by month, deleting him with his readings; a delete the server
 * never gets leaves the member as she was.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherMemberTest {

    @Test
    public void aMembersReadingsShowByMonthAndDeletingRemovesHimHereAndOnTheServer() throws Exception {
        AppHost.signedInWithBaby();
        int joe = addMember("Joe", FamilyMember.Role.OTHER);
        int userId = UserBusinessManager.getInstance().getUserId();
        // Two readings in March and one in January give two month groups, with two rows and one
        // row.
        for (int[] day : new int[][]{{Calendar.MARCH, 2}, {Calendar.MARCH, 20}, {Calendar.JANUARY, 9}}) {
            Calendar taken = Calendar.getInstance();
            taken.set(2026, day[0], day[1], 8, 0);
            // Seconds since the epoch, cast to int; a 2026 time is still below 2^31, so it does
            // not overflow.
            int timestamp = (int) (taken.getTimeInMillis() / 1000);
            TemperatureManager.getInstance().saveManualInput(TemperatureManager.getInstance().createTemperature(userId, joe, timestamp, 3750, 3750));
        }
        Activity screen = Robolectric.buildActivity(OtherMemberActivity.class).setup().get();
        ViewGroup rows = screen.findViewById(R.id.main_view);
        // A single row, Joe's, is the only one the list shows.
        assertEquals(1, rows.getChildCount());
        assertEquals("Joe", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // his age in years, a space, the word (born 2 x 365 days ago: 1 or 2 years)
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.age)).getText().toString().matches("[12] year"));

        tap(rows.getChildAt(0));
        Activity history = AppHost.next(OtherMemberDataActivity.class);
        RecyclerView months = history.findViewById(R.id.daily_list);
        // Two months for three readings: both March readings share one group.
        assertEquals(2, months.getAdapter().getItemCount());
        // The March group, with two readings, comes first, so months are listed from the latest.
        assertEquals(2, ((ViewGroup) months.getChildAt(0).findViewById(R.id.main_view)).getChildCount());
        assertEquals(1, ((ViewGroup) months.getChildAt(1).findViewById(R.id.main_view)).getChildCount());

        rows.getChildAt(0).performLongClick();
        answerYes();
        // The list hides only once the delete is done, so the test waits for that before checking
        // the stores.
        AppHost.await(() -> rows.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertNull(UserBusinessManager.getInstance().getFamilyMemberModel(joe));
        assertEquals(0, TemperatureManager.getInstance().getAllByFamilyId(joe).size());
        // The server keeps the member with a deleted status; findFirst().get() throws if it has no
        // entry with Joe's id.
        assertEquals(FamilyMember.Status.DELETED.getValue(), AppHost.server().members(userId).stream()
                .filter(m -> m.get("id").getAsInt() == joe).findFirst().get().get("status").getAsInt());

        // a delete from her avatar that the server never gets leaves her as she was for editing
        addMember("Ann", FamilyMember.Role.OTHER);
        Activity again = Robolectric.buildActivity(OtherMemberActivity.class).setup().get();
        // Joe is gone, so the first row is Ann; both the long click and the tap below act on her
        // avatar.
        View ann = ((ViewGroup) again.findViewById(R.id.main_view)).getChildAt(0).findViewById(R.id.avatar);
        // With the server stopped, the delete request cannot succeed.
        AppHost.server().stop();
        ann.performLongClick();
        answerYes();
        // Waits for the failure toast, since the request fails only after the screen has sent it.
        AppHost.await(() -> again.getString(R.string.remind_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        tap(ann);
        // The edit screen is started for a result, and its "modify_Tag" extra carries the member
        // as JSON.
        String edited = shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("modify_Tag");
        // The status is boxed so that assertNotEquals compares two Integer objects against the
        // deleted value.
        assertNotEquals(Integer.valueOf(FamilyMember.Status.DELETED.getValue()), GsonUtil.getGson().fromJson(edited, FamilyMemberModel.class).getStatus());
    }
}
