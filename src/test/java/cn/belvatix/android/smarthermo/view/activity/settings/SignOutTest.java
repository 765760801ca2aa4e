/*
 * Confirms a sign-out from the profile screen and then checks what follows: the welcome screen,
 * the local state and the server's record. The server side is awaited first, because its request
 * goes out after the screen change.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign out. After the confirmation the welcome screen opens, the phone keeps nothing of the
 * account and the server no longer counts this phone as the account's.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void aConfirmedSignOutOpensTheWelcomeScreenWithNothingKept() throws Exception {
        AppHost.signedInWithBaby();
        // Read before signing out, because afterwards there is no user model to read it from.
        int userId = UserBusinessManager.getInstance().getUserId();
        Activity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        tap(profile, R.id.more_save_button);
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals(profile.getString(R.string.remind_sure_to_log),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        AppHost.next(IndexActivity.class);
        // The request is sent after the tap returns, so the test waits for it before checking
        // server state.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/0")));
        assertNull(UserBusinessManager.getInstance().getUserModel());
        assertTrue(UserBusinessManager.getInstance().getAllFamilyMembers().isEmpty());
        // A null result means no stored authorization is left for the account.
        assertNull(AuthorizationManager.getInstance(profile).getEncrypt());
        // The server's record is expected to hold a single space as phoneId.
        assertEquals(" ", AppHost.server().user(userId).get("phoneId").getAsString());
    }
}
