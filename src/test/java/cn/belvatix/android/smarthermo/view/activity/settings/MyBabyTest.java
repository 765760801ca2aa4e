/*
 * Signs in with one baby, adds a second, and gives each one temperature reading and one
 * body-status record, so a delete can be shown to remove only one baby's data. MyBabyActivity's
 * rows are then used to switch the current baby and to delete the first baby. That delete is
 * checked in the local model, in both record stores and on the server. Finally the test tries to
 * delete the remaining baby with the server stopped; the edit screen opened from the row must then
 * receive the member with a status other than DELETED.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.addMember;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.answerYes;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.util.GsonUtil;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My babies: the list, switching the current baby, deleting one with her records; a failed delete changes nobody. */
@RunWith(RobolectricTestRunner.class)
public class MyBabyTest {

    @Test
    public void switchingMarksTheNewBabyAndDeletingRemovesHerHereAndOnTheServer() throws Exception {
        // signedInWithBaby returns the existing baby's member id and addMember the new one's, so
        // both ids can be matched against rows, stores and server records.
        int mia = AppHost.signedInWithBaby();
        int leo = addMember("Leo", FamilyMember.Role.BABY);
        int userId = UserBusinessManager.getInstance().getUserId();
        // Seconds since the epoch, the unit createTemperature is given here.
        int now = (int) (System.currentTimeMillis() / 1000);
        for (int baby : new int[]{mia, leo}) {
            TemperatureManager.getInstance().saveManualInput(TemperatureManager.getInstance().createTemperature(userId, baby, now, 3720, 3720));
            BodyStatusManager.getInstance().updateBodyStatus(baby, userId, new Date(), BodyStatus.StatusType.GENERAL_SYMPTOMS, "{}", false);
        }
        Activity screen = Robolectric.buildActivity(MyBabyActivity.class).setup().get();
        ViewGroup rows = screen.findViewById(R.id.main_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("Mia", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Tapping the second row's select control makes that baby current; the selected flags must
        // move with it.
        tap(rows.getChildAt(1).findViewById(R.id.baby_select));
        assertEquals(leo, MemberUtil.getCurrentMemberId(screen));
        assertTrue(rows.getChildAt(1).findViewById(R.id.baby_select).isSelected());
        assertFalse(rows.getChildAt(0).findViewById(R.id.baby_select).isSelected());

        // After the switch above, the baby deleted here is no longer the current one.
        rows.getChildAt(0).performLongClick();
        answerYes();
        AppHost.await(() -> rows.getChildCount() == 1);
        assertEquals("Leo", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertNull(UserBusinessManager.getInstance().getFamilyMemberModel(mia));
        // The server keeps the member and marks it DELETED, while the phone drops the model
        // entirely.
        assertEquals(FamilyMember.Status.DELETED.getValue(), AppHost.server().members(userId).stream()
                .filter(m -> m.get("id").getAsInt() == mia).findFirst().get().get("status").getAsInt());
        // Both stores lose only the deleted baby's record; the other baby's single reading and
        // status stay.
        assertEquals(0, TemperatureManager.getInstance().getAllByFamilyId(mia).size());
        assertEquals(0, BodyStatusManager.getInstance().getAllByFamilyId(mia).size());
        assertEquals(1, TemperatureManager.getInstance().getAllByFamilyId(leo).size());
        assertEquals(1, BodyStatusManager.getInstance().getAllByFamilyId(leo).size());

        // a delete the server never gets leaves Leo as he was for editing
        AppHost.server().stop();
        rows.getChildAt(0).performLongClick();
        answerYes();
        // With the server stopped the delete fails and is reported with the remind_delete_failed
        // toast; the test waits for that text.
        AppHost.await(() -> screen.getString(R.string.remind_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        tap(rows.getChildAt(0));
        // The row starts its edit screen for a result and passes the member as JSON in the
        // modify_Tag extra, which is read back into a FamilyMemberModel.
        String edited = shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("modify_Tag");
        assertNotEquals(Integer.valueOf(FamilyMember.Status.DELETED.getValue()), GsonUtil.getGson().fromJson(edited, FamilyMemberModel.class).getStatus());
    }
}
