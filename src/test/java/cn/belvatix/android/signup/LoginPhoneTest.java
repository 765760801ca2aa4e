/*
 * Logs in by phone and password against a seeded account under the zh-rCN locale. A wrong password
 * is reported in a toast, which is awaited, and leaves no user model. The right password then
 * opens home. The stored model must carry the seeded id and number, and LOGIN_BONGMI must be saved
 * as the login way.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.toast;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LoginPhoneTest {

    @Test
    public void aWrongPasswordIsToldAndTheRightOneOpensHomeWithTheAccountKept() throws Exception {
        // The account is seeded with country code 86, an eleven-digit number and no e-mail
        // address.
        int userId = AppHost.server().addAccount(86, 13800000001L, null, "secret1", "Ann");
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(screen, R.id.login_phone_number, "13800000001");
        type(screen, R.id.login_password, "secret2");
        tap(screen, R.id.btn_login);
        String refused = screen.getString(R.string.common_Invalid_account_password);
        // On this screen the refusal is a toast, not a tip under the field as on the e-mail
        // screen.
        AppHost.await(() -> refused.equals(toast()));
        assertNull(UserBusinessManager.getInstance().getUserModel());

        type(screen, R.id.login_password, "secret1");
        tap(screen, R.id.btn_login);
        AppHost.next(HomeActivity.class);
        UserModel user = UserBusinessManager.getInstance().getUserModel();
        // The casts unbox the model's values, so the numeric assertEquals overload is used.
        assertEquals(userId, (int) user.getUserId());
        assertEquals(13800000001L, (long) user.getPhoneNo());
        // The login way is read through the screen's context after home has opened.
        assertEquals(LoginWayCache.LOGIN_BONGMI, LoginWayCache.getLoginWay(screen));
    }
}
