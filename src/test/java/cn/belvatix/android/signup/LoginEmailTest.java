/*
 * Logs in by e-mail against a seeded account. A wrong password leaves no user model, and the
 * invalid-password tip must appear under the password field. That tip is awaited rather than read
 * at once. The right password then opens home, stores the seeded id and address, and saves
 * LOGIN_BONGMI as the login way.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.tip;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailTest {

    @Test
    public void aWrongPasswordIsToldUnderItsFieldAndTheRightOneOpensHome() throws Exception {
        // addAccount returns the new user id, which is kept to check who is signed in.
        int userId = AppHost.server().addAccount(0, 0, "mum@example.com", "secret1", "Ann");
        Activity screen = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        type(screen, R.id.login_email, "mum@example.com");
        type(screen, R.id.login_password, "secret2");
        tap(screen, R.id.btn_login);
        String refused = screen.getString(R.string.common_Invalid_account_password);
        // The test waits until the refusal text shows under the password field, not under the
        // address.
        AppHost.await(() -> refused.equals(tip(screen, R.id.login_password)));
        // A refused login must leave no user model behind.
        assertNull(UserBusinessManager.getInstance().getUserModel());

        type(screen, R.id.login_password, "secret1");
        tap(screen, R.id.btn_login);
        AppHost.next(HomeActivity.class);
        assertEquals(userId, UserBusinessManager.getInstance().getUserId());
        assertEquals("mum@example.com", UserBusinessManager.getInstance().getUserModel().getEmail());
        // getLoginWay reads back the login way saved through the screen's context.
        assertEquals(LoginWayCache.LOGIN_BONGMI, LoginWayCache.getLoginWay(screen));
    }
}
