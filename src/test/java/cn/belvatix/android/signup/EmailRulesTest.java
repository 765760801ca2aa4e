/*
 * Walks the e-mail register and log-in screens against one seeded account. On the register screen,
 * an address with nothing after the dot-less domain and a three-letter password are each refused
 * with a tip under their own field. The seeded address then opens the exists screen, whose two
 * buttons lead to the log-in screen (with the address filled in) and to the reset-mail screen.
 * That log-in screen is reused with an unknown address, which leads through the not-registered
 * screen back to registration, again with the address carried over.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.text;
import static cn.belvatix.android.signup.Screens.tip;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetEmailActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.register.EmailExistActivity;
import cn.belvatix.android.signup.ui.register.EmailNotRegisterActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the e-mail jobs: a malformed address, a short password, a
 * registered address on the register screen (log in, or reset its password), an unknown one on the
 * log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRulesTest {

    @Test
    public void addressesAndPasswordsAreCheckedAndEachAccountStateHasItsScreen() throws Exception {
        // The two zeros leave the country code and phone number empty, so the account is known
        // only by its e-mail address.
        AppHost.server().addAccount(0, 0, "mum@example.com", "secret1", "Ann");
        Activity register = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        type(register, R.id.register_email, "mum@example");
        type(register, R.id.set_password, "secret1");
        tap(register, R.id.btn_register_next);
        // tip reads the error text shown under the given field, compared with the app's own string
        // resource.
        assertEquals(register.getString(R.string.common_email_error), tip(register, R.id.register_email));
        type(register, R.id.register_email, "mum@example.com");
        type(register, R.id.set_password, "abc");
        tap(register, R.id.btn_register_next);
        // "abc" has three characters and is refused, while the seven-character "secret1" passes on
        // the next try.
        assertEquals(register.getString(R.string.common_password_remind), tip(register, R.id.set_password));
        type(register, R.id.set_password, "secret1");
        tap(register, R.id.btn_register_next);
        // The server already holds this address, so registering opens the exists screen instead of
        // home.
        Activity exists = AppHost.next(EmailExistActivity.class);
        tap(exists, R.id.btn_login);
        Activity login = AppHost.next(LoginEmailActivity.class);
        assertEquals("mum@example.com", text(login, R.id.login_email));
        // The exists screen stays open after opening log-in, so its forget link can still be
        // tapped.
        tap(exists, R.id.tv_forget);
        AppHost.next(ForgetPasswordResetEmailActivity.class);

        // The log-in screen reached from the exists screen is reused with an address the server
        // does not hold.
        type(login, R.id.login_email, "dad@example.com");
        type(login, R.id.login_password, "secret1");
        tap(login, R.id.btn_login);
        tap(AppHost.next(EmailNotRegisterActivity.class), R.id.btn_register);
        assertEquals("dad@example.com", text(AppHost.next(RegisterEmailActivity.class), R.id.register_email));
    }
}
