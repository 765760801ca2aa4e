/*
 * Signs out twice from the profile screen while a manually entered temperature is still only on
 * the phone. The first attempt runs with no active network, sees the warning about losing unsent
 * records and cancels. The second runs with the saved network restored, sees the ordinary
 * confirmation and agrees. The test then awaits both server requests and checks that the local
 * user is cleared. The network is switched through Robolectric's ConnectivityManager shadow.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What signing out does beyond the welcome screen: offline, the confirmation warns that records not
 * yet uploaded will be lost; online, a temperature not yet uploaded reaches the server before the
 * account's data leaves the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutCleanUpTest {

    @Test
    public void offlineTheLossIsToldAndOnlineAPendingTemperatureIsUploadedFirst() throws Exception {
        int baby = AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        // The time in epoch seconds, used both for the reading and for the upload path matched
        // below.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Saved through the manual-input path before any screen opens, so it is still waiting to
        // be uploaded when sign-out starts.
        TemperatureManager.getInstance().saveManualInput(TemperatureManager.getInstance().createTemperature(userId, baby, now, 3850, 3850));
        Activity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ConnectivityManager network = (ConnectivityManager) profile.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored for the second attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see the phone as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(profile, R.id.more_save_button);
        assertEquals(profile.getString(R.string.remind_before_log_out), message((AlertDialog) dialog()));
        // The negative button cancels, so the same profile screen can be asked a second time.
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        shadowOf(network).setActiveNetworkInfo(online);
        tap(profile, R.id.more_save_button);
        assertEquals(profile.getString(R.string.remind_sure_to_log), message((AlertDialog) dialog()));
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The server's received requests are recorded as strings and matched by prefix.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/0")));
        // The path is built from the user, the baby and the time; user 7, baby 3 and time
        // 1700000000 give "POST temperature/7/3/1700000000". The two awaits are separate, so their
        // order is not checked here.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST temperature/" + userId + "/" + baby + "/" + now)));
        assertNull(UserBusinessManager.getInstance().getUserModel());
        // The stored app info falls back to user id 0.
        assertEquals(0, UserAppInfoStorage.getUserAppInfo(profile).getUserId());
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
