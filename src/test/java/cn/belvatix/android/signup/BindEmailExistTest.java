/*
 * Starts a QQ sign-in on the phone binding screen, switches to e-mail binding, and enters the
 * address of an account the replacement server already holds. It then logs in to that account from
 * the exists screen with the account's password. The test passes only if the flow reaches
 * HomeActivity, the server received the QQ id as qqId, the signed-in user is the seeded account,
 * its one stored reading was fetched, and QQ is the stored login way. zh-rCN runs it with Chinese
 * (China) resources.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailExistActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

/** A first QQ sign-in linked to the user's e-mail account (BindPhone, then BindEmail, BindEmailExist). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BindEmailExistTest {

    @Test
    public void loggingInToTheEmailAccountLinksQqAndBringsTheAccountsRecords() throws Exception {
        ReplacementServer server = AppHost.server();
        // The seeded account's password is the one typed on the login screen, and its returned id
        // is compared with the signed-in user below.
        int userId = server.addAccount(0, 0, "bob@example.com", "secret1", "Bob");
        // One reading stamped in epoch seconds an hour before now: with now at 1,000,000 s, the
        // stamp is 996,400.
        server.addTemperature(userId, (int) (System.currentTimeMillis() / 1000) - 3600, 3750);
        Intent fromQq = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("tempUser", new TempUser(TempUser.TempUserType.QQ, "qq-token", "qq-bob"));
        Activity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, fromQq).setup().get();
        tap(bindPhone, R.id.tv_bind_email);
        Activity bind = AppHost.next(BindEmailActivity.class);
        type(bind, R.id.bind_email, "bob@example.com");
        tap(bind, R.id.btn_bind_next);
        Activity exists = AppHost.next(BindEmailExistActivity.class);
        tap(exists, R.id.btn_login);
        Activity login = AppHost.next(LoginEmailActivity.class);
        type(login, R.id.login_password, "secret1");
        tap(login, R.id.btn_login);
        AppHost.next(HomeActivity.class);
        assertTrue(server.received().stream().anyMatch(r -> r.contains("\"qqId\":\"qq-bob\"")));
        assertEquals(userId, UserBusinessManager.getInstance().getUserId());
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        // Exactly one record must be under the user's own member id: the one reading seeded above.
        assertEquals(1, TemperatureManager.getInstance().getAllByFamilyId(self).size());
        assertEquals(LoginWayCache.LOGIN_QQ, LoginWayCache.getLoginWay(login));
    }
}
