/*
 * Runs a WeChat sign-in through the e-mail binding screens under Robolectric. The entry screen is
 * built with a WeChat TempUser, each tap must open the screen named next, and the flow must end on
 * HomeActivity. The checks then read the signed-in user's address, the requests the replacement
 * server received and the stored login way.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.third.email.BindEmailActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailCheckActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailSetPasswordActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first WeChat sign-in linked to a new e-mail account (BindEmail, BindEmailCheck, BindEmailSetPassword). */
@RunWith(RobolectricTestRunner.class)
public class BindEmailCheckTest {

    @Test
    public void anUnusedAddressBecomesAnAccountLinkedToWechat() {
        // The TempUser's last argument is the WeChat id that the server must later receive as
        // weixinId.
        Intent fromWechat = new Intent(RuntimeEnvironment.getApplication(), BindEmailActivity.class)
                .putExtra("tempUser", new TempUser(TempUser.TempUserType.Weixin, "wx-token", "oWx-cem"));
        Activity bind = Robolectric.buildActivity(BindEmailActivity.class, fromWechat).setup().get();
        type(bind, R.id.bind_email, "cem@example.com");
        tap(bind, R.id.btn_bind_next);
        Activity check = AppHost.next(BindEmailCheckActivity.class);
        tap(check, R.id.btn_register);
        Activity password = AppHost.next(BindEmailSetPasswordActivity.class);
        // Both fields hold the same 7 visible characters, within the 6 to 16 that
        // CommonUtil.isPassword accepts.
        type(password, R.id.set_password, "secret1");
        type(password, R.id.set_check_password, "secret1");
        tap(password, R.id.btn_finish);
        AppHost.next(HomeActivity.class);
        assertEquals("cem@example.com", UserBusinessManager.getInstance().getUserModel().getEmail());
        // A plain substring search over each received request for the JSON pair.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.contains("\"weixinId\":\"oWx-cem\"")));
        assertEquals(LoginWayCache.LOGIN_WEIXIN, LoginWayCache.getLoginWay(password));
    }
}
