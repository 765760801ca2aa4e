package cn.belvatix.android.smarthermo.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.Callback;
import com.basic.util.GsonUtil;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.GrowpStandIn;

/**
 * A height measured on the paired Growp's ruler is kept for the current baby, uploaded, notified,
 * and gets the server's growth advice (born 50 cm a year ago, 95.3 cm is fast growth); sent again with its
 * weight, it stays one record with both.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowpReadingTest {

    @Test
    public void heightReadingIsKeptNotifiedAndAdvised() throws Exception {
        // mia is the baby's family id. Every lookup below and the PUT path checked later are keyed
        // by it.
        int mia = AppHost.signedInWithBaby();
        Application app = RuntimeEnvironment.getApplication();
        FamilyMemberModel baby = UserBusinessManager.getInstance().getFamilyMemberModel(mia);
        // Gives the baby a birth length before any reading. This is the baseline the server's
        // advice compares the 95.3 cm reading against.
        baby.setHeight(5000);
        baby.setHeightUnit(1);
        // One-slot array so the anonymous Callback can hand back its result. It stays null until
        // the update answers, which is what the await below polls for.
        final Boolean[] saved = new Boolean[1];
        UserBusinessManager.getInstance().updateFamilyMember(app, baby, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                saved[0] = result;
            }
        });
        // Waits for the member update to finish before pairing, so the first reading does not race
        // it.
        AppHost.await(() -> saved[0] != null);
        Devices.bluetoothOn();
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:09:01");
        Devices.paired(growp, DeviceType.GROWP);

        // Taken from the ruler's own clock and reused by both sends, so the second send carries
        // the same measurement time as the first.
        Calendar measured = growp.deviceNow();
        // A weight of 0 means this first send carries only the height.
        assertTrue(growp.sendGrowth(95.3, 0, measured));
        AppHost.await(() -> BodyStatusManager.getInstance().getAllByFamilyId(mia).size() == 1);
        // Lets two seconds pass before the stored record, upload and notification are checked.
        Devices.later(2);

        BodyStatusModel stored = BodyStatusManager.getInstance().getAllByFamilyId(mia).get(0);
        assertEquals(95.3, GsonUtil.getGson().fromJson(stored.getDetail(), Growth.class).getHeight(), 0.001);
        // The PUT path is built from the stored record's user id and the baby's id, and its body
        // must contain 95.3.
        Devices.awaitReceived("PUT body_status/" + stored.getUserId() + "/" + mia, "95.3");
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // in the display unit of this phone's locale (US: inches)
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("37.5in"));
        // String.valueOf turns a still-missing tip into "null", so each poll before the advice
        // arrives returns false instead of throwing.
        AppHost.await(() -> String.valueOf(BodyStatusManager.getInstance().getAllByFamilyId(mia).get(0).getTipsEn()).startsWith("Length has grown fast"));
        // The reading also posts a points transaction whose body carries this type value.
        Devices.awaitReceived("POST point/transaction", "\"type\":11,");

        // the ruler sends the measurement again with its weight: still one record, with both
        assertTrue(growp.sendGrowth(95.3, 14.2, measured));
        // The merged upload goes to the same record path, now with the weight.
        Devices.awaitReceived("PUT body_status/" + stored.getUserId() + "/" + mia, "14.2");
        Devices.later(2);
        // Still one record for the baby, not a second one for the repeated measurement.
        assertEquals(1, BodyStatusManager.getInstance().getAllByFamilyId(mia).size());
        Growth both = GsonUtil.getGson().fromJson(BodyStatusManager.getInstance().getAllByFamilyId(mia).get(0).getDetail(), Growth.class);
        assertEquals(95.3, both.getHeight(), 0.001);
        assertEquals(14.2, both.getWeight(), 0.001);
    }
}
