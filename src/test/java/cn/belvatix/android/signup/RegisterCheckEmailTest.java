/*
 * Registers an e-mail address through the check screen and then the set-password screen. The check
 * screen is started with the address in its "account" extra, and its next button opens the
 * set-password screen. Two differing passwords there give the inconsistent-password tip under the
 * confirm field. Matching passwords open home, with the address on the stored user model.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.tip;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.register.RegisterCheckEmailActivity;
import cn.belvatix.android.signup.ui.register.SetPasswordEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other path: the address checked, then the password set twice (RegisterCheckEmail, SetPasswordEmail). */
@RunWith(RobolectricTestRunner.class)
public class RegisterCheckEmailTest {

    @Test
    public void theCheckedAddressIsRegisteredOnceBothPasswordsMatch() {
        // The address reaches the check screen only through this extra.
        Intent checked = new Intent(RuntimeEnvironment.getApplication(), RegisterCheckEmailActivity.class)
                .putExtra("account", "dad@example.com");
        Activity check = Robolectric.buildActivity(RegisterCheckEmailActivity.class, checked).setup().get();
        tap(check, R.id.btn_next);
        Activity password = AppHost.next(SetPasswordEmailActivity.class);
        type(password, R.id.set_password, "secret1");
        type(password, R.id.set_check_password, "secret2");
        // "secret1" and "secret2" differ, so the tip belongs under the confirm field.
        tap(password, R.id.btn_finish);
        assertEquals(password.getString(R.string.remind_passoword_inconsistent), tip(password, R.id.set_check_password));

        // Only the confirm field is retyped, because the first field still holds "secret1".
        type(password, R.id.set_check_password, "secret1");
        tap(password, R.id.btn_finish);
        AppHost.next(HomeActivity.class);
        // The model's e-mail must be the address that came in through the extra.
        assertEquals("dad@example.com", UserBusinessManager.getInstance().getUserModel().getEmail());
    }
}
