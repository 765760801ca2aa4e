/*
 * Resets a forgotten phone password with a resent SMS code and checks that the account is signed
 * in with its records. The seeded phone account gets one temperature record. The reset screen is
 * reached from the phone log-in screen, and after 60 seconds of looper time the resend button must
 * bring the verify-code requests to two. The latest code and a new password then open home with a
 * success toast. The test also checks for a PUT password/phone request, the seeded user id, and
 * one record under the signed-in self member.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.toast;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.belvatix.android.signup.ui.forget.ForgetPasswordInputPhoneActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetPhoneActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

/** Reset a forgotten password with the SMS code (resent once), which signs the account in with its records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ForgetPasswordPhoneTest {

    @Test
    public void theResentCodeSetsTheNewPasswordAndSignsInWithTheAccountsRecords() throws Exception {
        ReplacementServer server = AppHost.server();
        int userId = server.addAccount(86, 13800000006L, null, "secret1", "Ann");
        // The record is stamped one hour ago in epoch seconds: milliseconds divided by 1000, minus
        // 3600.
        server.addTemperature(userId, (int) (System.currentTimeMillis() / 1000) - 3600, 3820);
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        Activity phone = AppHost.next(ForgetPasswordInputPhoneActivity.class);
        type(phone, R.id.forget_phone_number, "13800000006");
        tap(phone, R.id.btn_forget_next);
        Activity reset = AppHost.next(ForgetPasswordResetPhoneActivity.class);
        // Sixty seconds of looper time pass before the resend button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(reset, R.id.btn_resend);
        // The request path carries the country code and number. A count of two means the first
        // request and the resend both went out.
        AppHost.await(() -> server.received().stream().filter(r -> r.startsWith("GET sms_verify_code/86/13800000006")).count() == 2);

        // The code is read after the resend, so the latest one issued is typed.
        type(reset, R.id.reset_verify_code, String.valueOf(server.smsCode(86, 13800000006L)));
        type(reset, R.id.reset_password, "secret9");
        tap(reset, R.id.btn_reset);
        AppHost.next(HomeActivity.class);
        assertEquals(reset.getString(R.string.remind_reset_password_successfully), toast());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("PUT password/phone")));
        // The reset itself signs the user in, so the seeded id is now the current user.
        assertEquals(userId, UserBusinessManager.getInstance().getUserId());
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        // The single seeded record must be found under the self member id of the signed-in
        // account.
        assertEquals(1, TemperatureManager.getInstance().getAllByFamilyId(self).size());
    }
}
