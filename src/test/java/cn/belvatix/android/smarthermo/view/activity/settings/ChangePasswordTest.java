/*
 * Fills the three password fields through type, taps save, and judges the outcome by the toast, by
 * whether the screen finishes, and by the password hash the server holds for the user. A wrong old
 * password must leave the stored hash at secret1's value and keep the screen open. The right one
 * must store secret2's hash and close the screen. A final user-detail call checks that the app's
 * requests still succeed after the change.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.auth.PasswordUtils;
import cn.belvatix.be.model.UserDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Change the password. A wrong old password is told and changes nothing; the right one gives
 * the account the new password, with which the app goes on signing its calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void aWrongOldPasswordIsToldAndTheRightOneChangesIt() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        Activity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(screen, "secret9", "secret2", "secret2");
        tap(screen, R.id.modify_save_button);
        String refused = screen.getString(R.string.remind_old_password_incorrect);
        AppHost.await(() -> refused.equals(toast()));
        assertFalse(screen.isFinishing());
        // The server keeps the encrypted form from PasswordUtils, so the expected value is
        // computed the same way. The hash still matching secret1 shows the wrong try changed
        // nothing.
        assertEquals(PasswordUtils.encryptPassword("secret1"), AppHost.server().user(userId).get("password").getAsString());

        type(screen, "secret1", "secret2", "secret2");
        tap(screen, R.id.modify_save_button);
        // Success closes the screen, so the wait on isFinishing comes before the success toast is
        // read.
        AppHost.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.remind_reset_password_successfully), toast());
        assertEquals(PasswordUtils.encryptPassword("secret2"), AppHost.server().user(userId).get("password").getAsString());
        // A one-slot array lets the anonymous callback store the response, since a captured local
        // must be effectively final.
        final Response[] answer = new Response[1];
        // This request is made after the change; a successful response shows that calls still go
        // through with the new password.
        UserBusinessManager.getInstance().getUserDetailInfoFromService(screen, new ICallback<UserDetailInfo>() {
            @Override
            public void onResponse(UserDetailInfo body, Response response) {
                answer[0] = response;
            }

            // onFailure leaves the slot null, so a failed call never satisfies the wait below.
            @Override
            public void onFailure(Throwable t) {
            }
        });
        AppHost.await(() -> answer[0] != null);
        assertTrue(answer[0].isSuccessful());
    }

    /**
     * The fields are the old password, the new one and the new one again. Both tries use matching
     * new entries, so only the old password decides the outcome.
     */
    static void type(Activity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.modify_info1)).setText(password);
        ((EditText) screen.findViewById(R.id.modify_info2)).setText(again);
    }
}
