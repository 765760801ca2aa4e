/*
 * Runs the splash screen three times in one test, with each step building on the session the step
 * before left behind. With no session it must start IndexActivity. After AppHost.signedInWithBaby
 * it must start HomeActivity. After the stored app info is sent to the server with a different
 * phone id, it must show the force-logout alert, and confirming that alert must clear the user and
 * return to IndexActivity.
 */
package cn.belvatix.android.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.view.activity.SplashActivity;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.util.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start, without and with a saved session, and the logout when the account went to another phone. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFreshInstallWelcomesASavedSessionGoesHomeAndAnotherPhonesSessionIsLoggedOut() throws Exception {
        // Location is granted before the first splash, so the splash's own request for it does not
        // hold up the screen the test expects next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.next(IndexActivity.class);

        AppHost.signedInWithBaby();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.next(HomeActivity.class);

        // the account signs in on another phone, which tells the server its phone id as the app does
        UserAppInfo otherPhone = UserAppInfoStorage.getUserAppInfo(app);
        otherPhone.setPhoneId("another-phone");
        // The callback does nothing because the test waits for the server to record the request,
        // not for the call's result.
        UserBusinessManager.getInstance().updateUserAppInfo(app, UserBusinessManager.getInstance().getUserId(), otherPhone, (Callback) (result, obj) -> { });
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.contains("another-phone")));
        // A fresh splash reads the session again, this time after the server holds the other phone
        // id.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.common_force_logout),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the alert must both empty the user model and send a PUT whose path begins
        // with user/0, as the last two asserts check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.next(IndexActivity.class);
        assertNull(UserBusinessManager.getInstance().getUserModel());
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/0")));
    }
}
