/*
 * Fills ModifyPasswordActivity's three fields with ChangePasswordTest.type for each row of a case
 * table, taps save, and compares the toast with the expected message. After every case the screen
 * must still be open. The server must have received no request mentioning password.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.ChangePasswordTest.type;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the password screen checks before it sends anything: every field filled, the new
 * password 6 to 16 visible ASCII characters (no spaces), typed the same twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    @Test
    public void eachBrokenRuleIsToldAndNothingIsSent() {
        Activity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Columns are old password, new password, new password again, and expected toast. The
        // table also pins the order of checks: an empty new password is reported before the empty
        // repeat. The too-short (5 characters), space, too-long (17 characters) and non-ASCII
        // cases all give remindpassword_error.
        String[][] cases = {
                {"", "secret2", "secret2", screen.getString(R.string.remind_enter_old_password)},
                {"secret1", "", "", screen.getString(R.string.remind_enter_new_password)},
                {"secret1", "abc12", "abc12", screen.getString(R.string.remindpassword_error)},
                {"secret1", "secret 2", "secret 2", screen.getString(R.string.remindpassword_error)},
                {"secret1", "secret2secret2sec", "secret2secret2sec", screen.getString(R.string.remindpassword_error)},
                {"secret1", "密码密码密码", "密码密码密码", screen.getString(R.string.remindpassword_error)},
                {"secret1", "secret2", "", screen.getString(R.string.remind_enter_new_password_again)},
                {"secret1", "secret2", "secret3", screen.getString(R.string.remind_password_not_match)},
        };
        for (String[] c : cases) {
            type(screen, c[0], c[1], c[2]);
            tap(screen, R.id.modify_save_button);
            // The assertion message names the new/repeat pair, so a failure points to its case.
            assertEquals(c[1] + "/" + c[2], c[3], toast());
        }
        assertFalse(screen.isFinishing());
        assertFalse(AppHost.server().received().stream().anyMatch(r -> r.contains("password")));
    }
}
