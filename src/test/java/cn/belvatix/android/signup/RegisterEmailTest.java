/*
 * Registers an unused e-mail address with no account seeded. Home must open, and the stored model
 * must hold the address and no phone number. The server must have received a POST user request
 * carrying the address, and LOGIN_BONGMI must be saved as the login way.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register with an e-mail address and a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterEmailTest {

    @Test
    public void anUnusedAddressIsRegisteredAndOpensHome() {
        Activity screen = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        type(screen, R.id.register_email, "mum@example.com");
        type(screen, R.id.set_password, "secret1");
        tap(screen, R.id.btn_register_next);
        AppHost.next(HomeActivity.class);
        UserModel user = UserBusinessManager.getInstance().getUserModel();
        assertEquals("mum@example.com", user.getEmail());
        // Any value at or below zero counts as no phone number, so either 0 or a negative value
        // passes.
        assertTrue(user.getPhoneNo() <= 0);
        // The request text is searched for the address, so the check does not depend on the exact
        // body layout.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST user {") && r.contains("mum@example.com")));
        assertEquals(LoginWayCache.LOGIN_BONGMI, LoginWayCache.getLoginWay(screen));
    }
}
