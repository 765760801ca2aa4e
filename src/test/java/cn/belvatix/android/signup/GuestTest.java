/*
 * Starts a guest session, links it to an e-mail address, then signs out and starts a guest again.
 * The guest start must open home, mark the user as a guest, and send a POST user request carrying
 * the device's instance id. While the user is a guest, the e-mail register screen's button shows
 * the pair-finish label. Submitting it finishes the screen and turns the guest into that e-mail
 * user. After sign-out, a second guest start on the same device must bring up the account-exists
 * toast.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.toast;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guest start and linking the guest to an e-mail address. Nothing on screen starts a guest;
 * the test calls LoginManager.clickGuestModeButton from the welcome screen, as a button there would.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Test
    public void aGuestStartsLinksAnAddressAndIsThenAskedToLogIn() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LoginManager.getInstance().clickGuestModeButton(index, null);
        AppHost.next(HomeActivity.class);
        assertTrue(UserBusinessManager.getInstance().isGuest());
        // The instance id ties the guest to this device, and it must appear in the body of the
        // user-creation request.
        String phoneId = CommonUtil.getInstanceID(index);
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST user {") && r.contains(phoneId)));

        Activity link = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        // The button label reads the pair-finish string here because a guest is signed in.
        assertEquals(index.getString(R.string.quick_entrance_pair_finish),
                ((TextView) link.findViewById(R.id.btn_register_next)).getText().toString());
        type(link, R.id.register_email, "guest@example.com");
        type(link, R.id.set_password, "secret1");
        tap(link, R.id.btn_register_next);
        // The test waits until linking finishes the register screen, then checks that the guest
        // flag has cleared.
        AppHost.await(link::isFinishing);
        assertFalse(UserBusinessManager.getInstance().isGuest());
        assertEquals("guest@example.com", UserBusinessManager.getInstance().getUserModel().getEmail());

        // Sign-out is posted on the event bus, and the test waits until the user id reads 0 before
        // starting a guest again.
        LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
        AppHost.await(() -> UserBusinessManager.getInstance().getUserId() == 0);
        LoginManager.getInstance().clickGuestModeButton(index, null);
        String logIn = index.getString(R.string.toast_quick_start_account_exist);
        // The toast is awaited, since it appears only after the second guest start has run.
        AppHost.await(() -> logIn.equals(toast()));
    }
}
