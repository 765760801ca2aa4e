/*
 * Starts a WeChat sign-in on the phone binding screen with the number of an account the
 * replacement server already holds. It then logs in to that account from the exists screen with
 * its seeded password. The flow must end on HomeActivity with the WeChat id sent as weixinId, the
 * seeded account signed in and its one reading fetched. zh-rCN runs it with Chinese (China)
 * resources.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneExistActivity;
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

/** A first WeChat sign-in linked to the user's phone account, by logging in to it (BindPhoneExist). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BindPhoneExistTest {

    @Test
    public void loggingInToThePhoneAccountLinksWechatAndBringsTheAccountsRecords() throws Exception {
        ReplacementServer server = AppHost.server();
        int userId = server.addAccount(86, 13800000007L, null, "secret1", "Bob");
        // One reading stamped in epoch seconds an hour before now; it is the single record the
        // check at the end counts.
        server.addTemperature(userId, (int) (System.currentTimeMillis() / 1000) - 3600, 3750);
        Intent fromWechat = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("tempUser", new TempUser(TempUser.TempUserType.Weixin, "wx-token", "oWx-bob"));
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, fromWechat).setup().get();
        type(bind, R.id.bind_phone_number, "13800000007");
        // With the typed number already held by the server, this tap must open the exists screen.
        tap(bind, R.id.btn_set_password);
        Activity exists = AppHost.next(BindPhoneExistActivity.class);
        tap(exists, R.id.btn_login);
        Activity login = AppHost.next(LoginPhoneActivity.class);
        type(login, R.id.login_password, "secret1");
        tap(login, R.id.btn_login);
        AppHost.next(HomeActivity.class);
        // A substring match on each received request; the id is the TempUser's last argument.
        assertTrue(server.received().stream().anyMatch(r -> r.contains("\"weixinId\":\"oWx-bob\"")));
        assertEquals(userId, UserBusinessManager.getInstance().getUserId());
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        // The user's own member must hold exactly the one seeded reading, fetched from the server
        // after login.
        assertEquals(1, TemperatureManager.getInstance().getAllByFamilyId(self).size());
    }
}
