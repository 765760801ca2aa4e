/*
 * Signs in through WeChat, then unlinks WeChat from the account screen and checks that this signs
 * the user out. An account linked to a WeChat id is created on the test server. The WeChat sign-in
 * is simulated by Weixin.answers, which sends the server's code and expects WXEntryActivity.
 * LoginWayCache then records WeChat as the sign-in way. BinderActivity is opened with
 * IndexActivity as gotoClass, and both of its dialogs are accepted through tapInDialog.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unlinking the way the user signed in (WeChat) asks to sign in again; once agreed, WeChat is
 * unlinked, the user is signed out and told so, and the welcome screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UnlinkSignInWayTest {

    @Test
    public void unlinkingWeixinAfterAWeixinSignInSignsOutToTheWelcomeScreen() throws Exception {
        int userId = AppHost.server().addAccount(86, 13900000000L, null, "secret1", "Ann");
        AppHost.server().link(userId, "weixinId", "oWx-ann");
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // The WeChat button is tapped before the answer is sent, so the app is already waiting for
        // it.
        tap(login, cn.belvatix.android.signup.R.id.iv_login_wechat);
        // weixinAuthorize gives the one-time code the test server accepts for this WeChat id.
        Weixin.answers(AppHost.server().weixinAuthorize("oWx-ann", "Ann"));
        AppHost.next(HomeActivity.class);
        // A recorded sign-in way of WeChat is what makes the unlink below ask the user to sign in
        // again.
        assertEquals(LoginWayCache.LOGIN_WEIXIN, LoginWayCache.getLoginWay(login));

        Weixin.install();
        // gotoClass names IndexActivity, the screen the test expects at the end.
        Intent open = new Intent(login, BinderActivity.class).putExtra("gotoClass", IndexActivity.class.getName());
        Activity screen = Robolectric.buildActivity(BinderActivity.class, open).setup().get();
        // The button sits inside the WeChat row's layout.
        tap(screen.findViewById(R.id.weChat).findViewById(R.id.inner_list_layout_button));
        assertEquals(screen.getString(R.string.remind_login_message), message());
        tapInDialog(R.id.dialog_positive);
        // The second dialog appears only after the unlink has been handled, so the test polls its
        // message.
        AppHost.await(() -> screen.getString(R.string.remind_relogin).equals(message()));
        tapInDialog(R.id.dialog_positive);

        AppHost.next(IndexActivity.class);
        // The server's record no longer has a weixinId field.
        assertFalse(AppHost.server().user(userId).has("weixinId"));
        assertNull(UserBusinessManager.getInstance().getUserModel());
    }

    private static String message() {
        // These dialogs use the app's own layout, so the message is read from R.id.dialog_message
        // and not from android.R.id.message.
        return ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString();
    }
}
