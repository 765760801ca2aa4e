/*
 * Signs in with WeChat twice under Chinese qualifiers, using the same login screen for both
 * passes. signInWithWechat taps the WeChat icon, checks that an activity in Weixin.PACKAGE
 * started, and feeds back the server's authorization for one fixed account. The first pass must go
 * through BindPhoneActivity and BindPhoneSetPasswordActivity, with the SMS code the server issued,
 * before reaching HomeActivity. After a sign-out event, the second pass must reach HomeActivity
 * directly with the same user id.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneSetPasswordActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.Weixin;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Log in with WeChat (installed on the test phone), from WeChat's answer coming back into the
 * app: the first time the WeChat account is linked to a new phone account, the next time it signs
 * straight in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WechatLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstSignInLinksANewPhoneAccountAndTheNextGoesStraightHome() throws Exception {
        Weixin.install();
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // The more-login tap comes first, and signInWithWechat then asserts that the WeChat icon
        // is shown.
        tap(login, R.id.tv_more_login);
        signInWithWechat(login);
        Activity bind = AppHost.next(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_number, "13800000003");
        tap(bind, R.id.btn_set_password);
        Activity code = AppHost.next(BindPhoneSetPasswordActivity.class);
        // The code typed is the one the server issued for +86 13800000003, the same number typed
        // on the bind screen.
        type(code, R.id.set_verify_code, String.valueOf(AppHost.server().smsCode(86, 13800000003L)));
        type(code, R.id.set_password, "secret1");
        tap(code, R.id.btn_set);
        AppHost.next(HomeActivity.class);
        // A request body holding the open id given in signInWithWechat shows the WeChat account
        // was linked to the new phone account.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.contains("\"weixinId\":\"oWx-ann\"")));
        int userId = UserBusinessManager.getInstance().getUserId();
        // Home also starts AddMemberActivity, and reading that start here keeps the second pass's
        // next(HomeActivity) from meeting it first.
        AppHost.next(AddMemberActivity.class);

        LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
        // The sign-out event is handled on the main looper, so waiting for user id 0 ensures the
        // second pass begins signed out.
        AppHost.await(() -> UserBusinessManager.getInstance().getUserId() == 0);
        signInWithWechat(login);
        AppHost.next(HomeActivity.class);
        // The same id shows the second WeChat sign-in reached the account made in the first pass
        // instead of binding a new one.
        assertEquals(userId, UserBusinessManager.getInstance().getUserId());
        assertEquals(LoginWayCache.LOGIN_WEIXIN, LoginWayCache.getLoginWay(app));
    }

    /** The user taps WeChat, which opens, and agrees to sign in. */
    private void signInWithWechat(Activity login) {
        tap(login, R.id.iv_login_wechat);
        assertTrue(login.findViewById(R.id.iv_login_wechat).isShown());
        // Reading this start here leaves AppHost.next to find only the screen that follows
        // WeChat's answer.
        assertEquals(Weixin.PACKAGE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        Weixin.answers(AppHost.server().weixinAuthorize("oWx-ann", "Ann"));
    }
}
