/*
 * Follows the forgotten-password flow by e-mail, starting from the log-in screen. For a known
 * address, the reset-mail screen shows that address and the server holds an e-mail code. After 60
 * seconds of main-looper time, the resend link must bring the count of password requests to two.
 * Its log-in button then fills the address back in. The input screen is reused with an unknown
 * address, which leads to the no-exist screen and on to registration with the address carried
 * over.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.text;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.forget.ForgetPasswordEmailNoExistActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordInputEmailActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetEmailActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ReplacementServer;

/** Reset a forgotten password by e-mail; an address with no account is offered registration. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordEmailTest {

    @Test
    public void theResetMailIsSentAndResentAndAnUnknownAddressIsOfferedRegistration() throws Exception {
        ReplacementServer server = AppHost.server();
        server.addAccount(0, 0, "mum@example.com", "secret1", "Ann");
        Activity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        Activity address = AppHost.next(ForgetPasswordInputEmailActivity.class);
        type(address, R.id.input_email, "mum@example.com");
        tap(address, R.id.btn_reset_next);
        Activity sent = AppHost.next(ForgetPasswordResetEmailActivity.class);
        assertEquals("mum@example.com", ((TextView) sent.findViewById(R.id.tv_email)).getText().toString());
        // A positive emailCode means the server issued a reset code for this address.
        assertTrue(server.emailCode("mum@example.com") > 0);
        // Advancing the main looper by 60 seconds lets anything posted on it for that span run,
        // before the resend link is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(sent, R.id.tv_resend);
        // received() keeps each request as text. Two "PUT password {" entries are the first send
        // plus the resend, and the test waits until both are there.
        AppHost.await(() -> server.received().stream().filter(r -> r.startsWith("PUT password {")).count() == 2);
        tap(sent, R.id.btn_login);
        assertEquals("mum@example.com", text(AppHost.next(LoginEmailActivity.class), R.id.login_email));

        // The input screen is still open underneath, so it is typed into again for the unknown
        // address.
        type(address, R.id.input_email, "new@example.com");
        tap(address, R.id.btn_reset_next);
        Activity unknown = AppHost.next(ForgetPasswordEmailNoExistActivity.class);
        tap(unknown, R.id.btn_register);
        assertEquals("new@example.com", text(AppHost.next(RegisterEmailActivity.class), R.id.register_email));
    }
}
