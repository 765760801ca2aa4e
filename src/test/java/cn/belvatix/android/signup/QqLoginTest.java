/*
 * Drives QQ login from the phone log-in screen twice. The first tap opens QQ's AssistActivity,
 * whose result is handed back with receiveResult. It must produce the third-party failure toast
 * with no user signed in. The second tap's started intent is answered with a hand-built RESULT_OK
 * response holding a token and open id. That leads to binding a new phone number, setting a
 * password with the server's SMS code, and home. The open id must be sent as qqId, and LOGIN_QQ
 * must be saved as the login way.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.toast;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneSetPasswordActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Log in with QQ. QQ is not on the test phone, so its sign-in answers cancelled and the app says
 * so; where QQ is there it answers with the user's token and open id, and a first QQ sign-in is
 * linked to a new phone account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class QqLoginTest {

    @Test
    public void aCancelledSignInIsToldAndQqsAnswerIsLinkedToANewPhoneAccount() throws Exception {
        // The screen is kept as its own type, since receiveResult is sent to it twice.
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(login, R.id.iv_login_qq);
        Activity qq = AppHost.next(AssistActivity.class);
        // The result code and intent come from the AssistActivity as it was left, and are
        // delivered to the log-in screen by hand.
        shadowOf(login).receiveResult(qq.getIntent(), shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        assertEquals(login.getString(R.string.remind_thirdparty_fail), toast());
        // A user id of 0 means nobody was signed in by the failed attempt.
        assertEquals(0, UserBusinessManager.getInstance().getUserId());

        tap(login, R.id.iv_login_qq);
        // getNextStartedActivity takes the intent started by the second tap, so the answer below
        // is matched to that request.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The response is a JSON string under Tencent.KEY_RESPONSE. An expires_in of 7776000
        // seconds is 90 days.
        Intent answer = new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"access_token\":\"qq-token\",\"openid\":\"qq-ann\",\"expires_in\":7776000}");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, answer);
        Activity bind = AppHost.next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_number, "13800000004");
        tap(bind, R.id.btn_set_password);
        Activity code = AppHost.next(BindPhoneSetPasswordActivity.class);
        // The code is read for country code 86, the one the bind screen used for the number.
        type(code, R.id.set_verify_code, String.valueOf(AppHost.server().smsCode(86, 13800000004L)));
        type(code, R.id.set_password, "secret1");
        tap(code, R.id.btn_set);
        AppHost.next(HomeActivity.class);
        // The open id from the hand-built answer must appear as qqId in a request body.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.contains("\"qqId\":\"qq-ann\"")));
        assertEquals(LoginWayCache.LOGIN_QQ, LoginWayCache.getLoginWay(login));
    }
}
