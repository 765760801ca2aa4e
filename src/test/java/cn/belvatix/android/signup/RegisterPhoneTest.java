/*
 * Registers a phone number through the SMS code screen. A first code must be issued, and after 60
 * seconds of looper time the resend brings the verify-code requests to two. A code one off from
 * the latest is refused with a tip under the code field. The right code then opens home with the
 * number stored. The server then reports 0 for that number, and LOGIN_BONGMI is saved.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.tip;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.belvatix.android.signup.ui.register.RegisterPhoneActivity;
import cn.belvatix.android.signup.ui.register.SetPasswordPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

/** Register with a phone number, the SMS code (resent once, a wrong one refused) and a password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RegisterPhoneTest {

    @Test
    public void theResentCodeRegistersThePhoneAfterAWrongCodeIsRefused() throws Exception {
        ReplacementServer server = AppHost.server();
        Activity screen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(screen, R.id.register_phone_number, "13800000002");
        tap(screen, R.id.btn_register_next);
        // The typed result of AppHost.next is kept, so its string lookup and fields can be used
        // below.
        SetPasswordPhoneActivity codeScreen = AppHost.next(SetPasswordPhoneActivity.class);
        // A positive value means a first code was issued before any resend.
        assertTrue(server.smsCode(86, 13800000002L) > 0);

        // the resend is offered once the minute has run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(codeScreen, R.id.btn_resend);
        // The first request and the resend make two, and the test waits until both are recorded.
        AppHost.await(() -> server.received().stream().filter(r -> r.startsWith("GET sms_verify_code/86/13800000002")).count() == 2);
        // The code is read after the resend, so it is the latest one issued.
        int code = server.smsCode(86, 13800000002L);

        // One more than the code keeps six digits. For example, 654321 becomes 654322, and 999999
        // wraps to 100000.
        type(codeScreen, R.id.set_verify_code, String.valueOf(code == 999999 ? 100000 : code + 1));
        type(codeScreen, R.id.set_password, "secret1");
        tap(codeScreen, R.id.btn_set);
        String refused = codeScreen.getString(R.string.common_verify_code_not_match);
        AppHost.await(() -> refused.equals(tip(codeScreen, R.id.set_verify_code)));

        // Only the code is retyped; the password field still holds "secret1".
        type(codeScreen, R.id.set_verify_code, String.valueOf(code));
        tap(codeScreen, R.id.btn_set);
        AppHost.next(HomeActivity.class);
        assertEquals(13800000002L, (long) UserBusinessManager.getInstance().getUserModel().getPhoneNo());
        // Once registration succeeds, the server reports 0 for this number, so the code cannot be
        // used again.
        assertEquals(0, server.smsCode(86, 13800000002L));
        assertEquals(LoginWayCache.LOGIN_BONGMI, LoginWayCache.getLoginWay(codeScreen));
    }
}
