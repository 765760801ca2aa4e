/*
 * Checks each rule on the phone screens against one seeded number, 13800000008. On the register
 * screen, an empty number gives a toast and a ten-digit number gives a tip. The seeded number
 * opens the exists screen, whose log-in button fills the number in. An unknown number on that
 * log-in screen leads through the not-registered screen back to registration. The password screen
 * is built from an intent to check the short-password tip. The reset screens first send an unknown
 * number to registration, then refuse a code that is one off from the server's.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.text;
import static cn.belvatix.android.signup.Screens.tip;
import static cn.belvatix.android.signup.Screens.toast;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.forget.ForgetPasswordInputPhoneActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordPhoneNotExistActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetPhoneActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.register.PhoneExistActivity;
import cn.belvatix.android.signup.ui.register.PhoneNoRegisterActivity;
import cn.belvatix.android.signup.ui.register.RegisterPhoneActivity;
import cn.belvatix.android.signup.ui.register.SetPasswordPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules under the phone jobs: an empty or malformed number, a short password, a
 * registered number on the register screen, an unknown one on the log-in and reset screens, a
 * wrong reset code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PhoneRulesTest {

    @Test
    public void numbersPasswordsAndCodesAreCheckedAndEachAccountStateHasItsScreen() throws Exception {
        AppHost.server().addAccount(86, 13800000008L, null, "secret1", "Ann");
        Activity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        // Tapping next with the number field still empty must give the empty-number toast.
        tap(register, R.id.btn_register_next);
        assertEquals(register.getString(R.string.remind_phone_number_empty), toast());
        // "1380000000" has ten digits, one fewer than the eleven-digit numbers seeded here, and
        // gets the malformed-number tip.
        type(register, R.id.register_phone_number, "1380000000");
        tap(register, R.id.btn_register_next);
        assertEquals(register.getString(R.string.common_phone_number_error), tip(register, R.id.register_phone_number));
        type(register, R.id.register_phone_number, "13800000008");
        tap(register, R.id.btn_register_next);
        tap(AppHost.next(PhoneExistActivity.class), R.id.btn_login);
        Activity login = AppHost.next(LoginPhoneActivity.class);
        // The exists screen passes the number on, so log-in opens with it already typed.
        assertEquals("13800000008", text(login, R.id.login_phone_number));

        // 13800000009 is not seeded, so logging in with it opens the not-registered screen.
        type(login, R.id.login_phone_number, "13800000009");
        type(login, R.id.login_password, "secret1");
        tap(login, R.id.btn_login);
        tap(AppHost.next(PhoneNoRegisterActivity.class), R.id.btn_register);
        assertEquals("13800000009", text(AppHost.next(RegisterPhoneActivity.class), R.id.register_phone_number));

        // The screen is started directly with the "code" and "account" extras. The number is put
        // as a long, since it exceeds the int range.
        Intent code = new Intent(RuntimeEnvironment.getApplication(), SetPasswordPhoneActivity.class)
                .putExtra("code", 86).putExtra("account", 13800000009L);
        Activity password = Robolectric.buildActivity(SetPasswordPhoneActivity.class, code).setup().get();
        type(password, R.id.set_verify_code, "123456");
        // "abc" is three characters, short enough to bring up the password-remind tip checked
        // below.
        type(password, R.id.set_password, "abc");
        tap(password, R.id.btn_set);
        // Strings come from the app's shared resources, so any of its activities can resolve them.
        assertEquals(register.getString(R.string.common_password_remind), tip(password, R.id.set_password));

        Activity forgot = Robolectric.buildActivity(ForgetPasswordInputPhoneActivity.class).setup().get();
        type(forgot, R.id.forget_phone_number, "13800000009");
        tap(forgot, R.id.btn_forget_next);
        // The forgot screen refuses the unknown number and offers registration, which is checked
        // only by the screen class that opens.
        tap(AppHost.next(ForgetPasswordPhoneNotExistActivity.class), R.id.btn_register);
        AppHost.next(RegisterPhoneActivity.class);
        // The forgot screen is still open, so it is typed into again with the seeded number.
        type(forgot, R.id.forget_phone_number, "13800000008");
        tap(forgot, R.id.btn_forget_next);
        Activity reset = AppHost.next(ForgetPasswordResetPhoneActivity.class);
        int sent = AppHost.server().smsCode(86, 13800000008L);
        // The typed code is one off from the sent code and stays six digits. For example, 123456
        // becomes 123457, and 999999 wraps to 100000.
        type(reset, R.id.reset_verify_code, String.valueOf(sent == 999999 ? 100000 : sent + 1));
        type(reset, R.id.reset_password, "secret9");
        tap(reset, R.id.btn_reset);
        String refused = register.getString(R.string.common_verify_code_not_match);
        // The test waits until the mismatch tip shows under the code field.
        AppHost.await(() -> refused.equals(tip(reset, R.id.reset_verify_code)));
    }
}
