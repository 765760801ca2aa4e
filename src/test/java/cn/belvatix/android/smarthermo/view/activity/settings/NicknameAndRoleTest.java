/*
 * Opens the profile screen through a kept ActivityController and edits the nickname on
 * MyNicknameActivity. It then picks a family role in the relation dialog. Each change is checked
 * in three places: the profile's label, the test server's record, and the phone's copy (the user
 * model or the stored UserAppInfo).
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tapInDialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.turn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The nickname and the family role, changed on the profile screen and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class NicknameAndRoleTest {

    @Test
    public void aNewNicknameAndTheFatherRoleAreShownAndKept() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        // The controller is kept so the profile can be paused and resumed after the nickname
        // screen closes; the label is read after that resume.
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        Activity profile = controller.get();
        tap(profile, R.id.nickname);
        Activity edit = AppHost.next(MyNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.edit)).setText("Annie");
        tap(edit, R.id.save);
        // Saving closes the edit screen, and the checks run only once it is finishing.
        AppHost.await(edit::isFinishing);
        controller.pause().resume();
        assertEquals("Annie", text(profile, R.id.tv_nickname));
        assertEquals("Annie", AppHost.server().user(userId).get("nickname").getAsString());
        assertEquals("Annie", UserBusinessManager.getInstance().getUserModel().getNickname());

        tap(profile, R.id.relation);
        // Turning the gender wheel with true and confirming must land on the father role, which
        // the label and both stores are checked for below.
        turn(R.id.wheel_gender, true);
        tapInDialog(R.id.confirm);
        // The label is compared with the me_dad string, so the check follows the screen's
        // language.
        AppHost.await(() -> profile.getString(R.string.me_dad).equals(text(profile, R.id.tv_relation)));
        int father = UserAppInfo.FamilyRole.Father.getValue();
        // The role is held as FamilyRole's int value, both in the server's app info and in the
        // phone's stored UserAppInfo.
        assertEquals(father, AppHost.server().appInfo(userId).get("familyRole").getAsInt());
        assertEquals(father, UserAppInfoStorage.getUserAppInfo(profile).getFamilyRole());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
