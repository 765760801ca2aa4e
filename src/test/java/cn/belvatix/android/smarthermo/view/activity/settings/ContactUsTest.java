/*
 * Saves one manual reading so that a record is pending, opens ContactUsActivity and taps upload
 * logs. It then confirms the non-Wi-Fi dialog and checks that exactly one log for the user reached
 * the server and that it contains that reading. The reading is matched as literal text, so any
 * change to how a record prints into the log breaks this test.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tapInDialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Contact us, upload the diagnostic log. Off Wi-Fi the user confirms first; the newest log,
 * with the records not yet uploaded written into it, reaches the log store.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void theConfirmedUploadPutsTheLogWithPendingRecordsOnTheServer() throws Exception {
        int baby = AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        // Timestamps here are whole seconds, so milliseconds are divided by 1000 and cut to int to
        // match the timestamp field in the log.
        int now = (int) (System.currentTimeMillis() / 1000);
        // The reading is saved locally and not uploaded, so it is among the pending records the
        // log must contain.
        TemperatureManager.getInstance().saveManualInput(TemperatureManager.getInstance().createTemperature(userId, baby, now, 3850, 3850));
        Activity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        tap(screen, R.id.upload_logs);
        // The dialog shows the non-Wi-Fi warning, so the upload needs this confirmation first.
        assertEquals(screen.getString(R.string.remind_upload_logs_not_use_wifi),
                ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
        tapInDialog(R.id.dialog_positive);
        Screens.pass(3);

        String uploaded = screen.getString(R.string.remind_upload_logs_ssuccessfully);
        AppHost.await(() -> uploaded.equals(toast()));
        // Files are listed by the prefix logs/ plus the user id and a dash, so only this user's
        // uploads count, and exactly one must exist.
        List<String> logs = AppHost.server().files("logs/" + userId + "-");
        assertEquals(1, logs.size());
        String log = new String(AppHost.server().file(logs.get(0)), StandardCharsets.UTF_8);
        // The expected text follows the order in which the log prints a record: family id,
        // timestamp, special-day status, estimated result and accurate result.
        assertTrue(log, log.contains("familyMemberId=" + baby + ", timestamp=" + now + ", specialDayStatus=0, estimatedResult=0, accurateResult=3850"));
    }
}
