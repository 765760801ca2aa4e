/*
 * Adds a member through AddOtherMemberActivity, then renames him in ModifyOtherMemberActivity.
 * After each step it checks the local store and then the server's copy. The add sets the name,
 * turns the gender wheel one row, takes the birthday picker as it opens and saves. The edit is
 * started with the stored member passed as JSON, just as the baby editor is.
 */
package cn.belvatix.android.smarthermo.view.activity.members.other;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.confirmPicker;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.turnWheel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;

import com.basic.util.GsonUtil;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add another family member (a grandfather), then edit him. */
@RunWith(RobolectricTestRunner.class)
public class OtherMemberFormTest {

    @Test
    public void anAddedThenEditedMemberIsStoredHereAndOnTheServer() throws Exception {
        // The baby created during sign-in is not one of the "other" members, which is why the list
        // checked below holds exactly one entry.
        AppHost.signedInWithBaby();
        Activity add = Robolectric.buildActivity(AddOtherMemberActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.nickname)).setText("Grandpa");
        tap(add, R.id.gender);
        turnWheel(R.id.wheel_gender, 1);
        confirmPicker();
        tap(add, R.id.birthday);
        confirmPicker();
        tap(add, R.id.save);
        // The form finishes only after the add has gone through, so the store can be read right
        // after this wait.
        AppHost.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<FamilyMemberModel> others = UserBusinessManager.getInstance().getOtherFamilyMembers();
        assertEquals(1, others.size());
        assertEquals(Gender.Male.getValue(), (int) others.get(0).getGender());

        // The member is passed by its full stored JSON, including the family id the server knows
        // him by.
        Intent edit = new Intent().putExtra(ModifyOtherMemberActivity.FAMILY_MEMBER_INFO, GsonUtil.getGson().toJson(others.get(0)));
        Activity modify = Robolectric.buildActivity(ModifyOtherMemberActivity.class, edit).setup().get();
        assertEquals("Edit family member", ((Toolbar) modify.findViewById(R.id.toolbar)).getTitle().toString());
        ((EditText) modify.findViewById(R.id.nickname)).setText("Grandpa Joe");
        tap(modify, R.id.save);
        AppHost.await(modify::isFinishing);

        // The renamed member is still the first and only "other" member, so the edit updated his
        // row in place.
        FamilyMemberModel joe = UserBusinessManager.getInstance().getOtherFamilyMembers().get(0);
        assertEquals("Grandpa Joe", joe.getNickname());
        // Editing him added no entry to the valid-member list.
        assertEquals(1, UserBusinessManager.getInstance().getValidFamilyMembers().size());
        JsonObject held = AppHost.server().members(UserBusinessManager.getInstance().getUserId()).stream()
                .filter(m -> m.get("id").getAsInt() == joe.getFamilyId()).findFirst().get();
        assertEquals("Grandpa Joe", held.get("nickname").getAsString());
        // The server keeps the role the other-member form assigns, and the birthday the phone
        // stored, both unchanged by the rename.
        assertEquals(FamilyMember.Role.OTHER.getValue(), held.get("role").getAsInt());
        assertEquals((int) joe.getBirthday(), held.get("birthday").getAsInt());
    }
}
