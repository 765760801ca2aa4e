/*
 * Edits a stored baby in ModifyMemberActivity and follows the change in three places: the intent
 * the screen returns, the local store and the test server. The screen is handed the member as JSON
 * and shows its title, gestational label and name. The test renames her, confirms the head picker,
 * accepts the confirmation question and waits for the screen to finish. The last checks show that
 * saving also moves the stored height into the phone's unit and leaves the birthday alone.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.answerYes;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.confirmPicker;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.GsonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit a baby's profile (born at 35 weeks): a new name and her birth head circumference. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMemberTest {

    @Test
    public void theEditedBabyIsStoredHereAndOnTheServerAndHandedBack() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // This is the same row that the screen's JSON is built from, so the changes made on the
        // next lines are the starting values the editor sees.
        FamilyMemberModel stored = UserBusinessManager.getInstance().getValidFamilyMember(mia);
        stored.setGestationalAge(9); // born at 35 weeks
        stored.setHeight(5000); // 50.0 cm, kept from before the phone showed inches
        stored.setHeightUnit(UnitConfig.Height.CM.getValue());
        // The editor reads the whole member from this extra as JSON rather than looking it up by
        // id.
        Intent edit = new Intent().putExtra(ModifyMemberActivity.FAMILY_MEMBER_INFO, GsonUtil.getGson().toJson(stored));
        Activity screen = Robolectric.buildActivity(ModifyMemberActivity.class, edit).setup().get();
        assertEquals("Edit baby", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // The gestational value of 9 set above must be shown as this label.
        assertEquals("Born at 35 weeks", ((TextView) screen.findViewById(R.id.gest).findViewById(R.id.inner_list_layout_title)).getText().toString());
        EditText nickname = screen.findViewById(R.id.nickname);
        assertEquals("Mia", nickname.getText().toString());
        nickname.setText("Mia Rose");
        tap(screen, R.id.head);
        // Confirming without a turn keeps 30.0, so the stored head becomes 3000, kept in
        // hundredths like the height.
        confirmPicker(); // the head picker opens on 30.0
        tap(screen, R.id.save);
        // Save asks a question first. Nothing finishes until its positive button is pressed.
        answerYes();
        AppHost.await(screen::isFinishing);

        // The edited member also comes back to the caller as JSON under FAMILY_MODIFIED_INFO, not
        // only through the store.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        FamilyMemberModel handedBack = GsonUtil.getGson().fromJson(
                shadowOf(screen).getResultIntent().getStringExtra(ModifyMemberActivity.FAMILY_MODIFIED_INFO), FamilyMemberModel.class);
        assertEquals("Mia Rose", handedBack.getNickname());
        FamilyMemberModel mine = UserBusinessManager.getInstance().getValidFamilyMember(mia);
        assertEquals("Mia Rose", mine.getNickname());
        assertEquals(3000, (int) mine.getHeadCircumference());
        // the head is kept in the phone's unit, and so is the stored height, converted with it
        assertEquals(UnitConfig.Height.INCH.getValue(), (int) mine.getHeightUnit());
        // Worked example: the height of 5000 is 50.0 cm, and 50.0 / 2.54 ≈ 19.69, which is within
        // 0.05 of 19.7 inches.
        assertEquals(19.7, mine.getHeight() / 100.0, 0.05);
        // The birthday is not on the form, so it must pass through the edit unchanged.
        assertEquals(stored.getBirthday(), mine.getBirthday());
        JsonObject held = AppHost.server().members(UserBusinessManager.getInstance().getUserId()).stream()
                .filter(m -> m.get("id").getAsInt() == mia).findFirst().get();
        assertEquals("Mia Rose", held.get("nickname").getAsString());
        assertEquals(3000, held.get("headCircumference").getAsInt());
        // Still one valid member, so the edit replaced the baby rather than adding a second copy.
        assertEquals(1, UserBusinessManager.getInstance().getValidFamilyMembers().size());
    }
}
