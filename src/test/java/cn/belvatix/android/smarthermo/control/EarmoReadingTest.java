/*
 * Signs in with the baby Mia, gets a subscribe ticket from the server and has a follower follow
 * with it before the Earmo is paired. That way the reading that follows has someone to be sent to.
 * One temperature is then sent from the device. The test checks in turn the stored record, the
 * upload request, the follower message, the notification text, the fever advice filled in later,
 * and a points transaction.
 */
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
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.WechatSubscribeTicket;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;

/**
 * A temperature of 38.8 °C measured on the paired Earmo is kept for the current baby, uploaded,
 * notified, sent to the family's WeChat follower, and gets the server's fever advice.
 */
@RunWith(RobolectricTestRunner.class)
public class EarmoReadingTest {

    @Test
    public void feverReadingReachesEveryone() throws Exception {
        int mia = AppHost.signedInWithBaby();
        Application app = RuntimeEnvironment.getApplication();
        // The ticket arrives on the callback, so it is kept in an array the wait can read;
        // onFailure leaves it null, and the wait then times out.
        final String[] ticket = new String[1];
        BelvatixBusiness.getSubscribeQr(app, new ICallback<WechatSubscribeTicket>() {
            @Override
            public void onResponse(WechatSubscribeTicket body, Response response) {
                ticket[0] = body.getTicket();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        AppHost.await(() -> ticket[0] != null);
        // The follow must succeed, or the later subscribe/send check would find no o-grandma.
        assertTrue(AppHost.server().weixinFollow(ticket[0], "o-grandma", "Grandma"));
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:08:01");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);

        // 3880 is read as hundredths of a degree, 38.80 °C, which matches the 38.8 the stored
        // record must hold.
        assertTrue(earmo.sendTemperature(3880, false, null, earmo.deviceNow()));
        AppHost.await(() -> TemperatureManager.getInstance().getAllByFamilyId(mia).size() == 1);
        // Two more seconds on the main looper let delayed upload and message work run before the
        // server requests are checked.
        Devices.later(2);

        TemperatureModel stored = TemperatureManager.getInstance().getAllByFamilyId(mia).get(0);
        assertEquals(38.8, stored.getTemperature(), 0.001);
        // The upload path carries the record's user id and Mia's member id, and its body must hold
        // the raw 3880.
        Devices.awaitReceived("POST temperature/" + stored.getUserId() + "/" + mia + "/", "3880");
        Devices.awaitReceived("POST subscribe/send", "o-grandma");
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the first notification shown is checked, and its text must begin with the reading.
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("38.8"));
        // String.valueOf turns advice not yet filled in into "null", so the check simply fails
        // until the server's tip arrives instead of throwing.
        AppHost.await(() -> String.valueOf(TemperatureManager.getInstance().getAllByFamilyId(mia).get(0).getTipsEn()).startsWith("Fever (38.5"));
        Devices.awaitReceived("POST point/transaction", "\"type\":10,");
    }
}
