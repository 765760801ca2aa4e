/*
 * Pairs an Earmo, runs the home screen's queries, then opens MySmarthermoActivity and expects its
 * firmware update row to show. The first update is made to fail on the device, and OtaActivity
 * then offers a retry. With failing turned off, the retry delivers the image, progress reads 100,
 * and after time passes the success view and text show. Finally the image header is checked for
 * device type and version, and a point transaction POST is awaited. homeAsked is also called by
 * FirmwareDownloadFailTest.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.business.BelvatixUpgrade;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.Callback;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.devices.EarmoStandIn;

/**
 * The Earmo's screen offers the server's newer firmware; the device refuses the first image and
 * the screen offers a retry; the retry sends the Earmo's image from the server and ends in success.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @Test
    public void earmoGetsItsFirmwareAfterARetry() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:07:01");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        // homeAsked runs before the screen is built, so the firmware answers are in place when the
        // row's visibility is checked.
        homeAsked();
        MySmarthermoActivity screen = Robolectric.buildActivity(MySmarthermoActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.firmware_update).getVisibility());

        // failOta(true) makes the device refuse the image it is sent.
        earmo.failOta(true);
        Devices.tap(screen, R.id.firmware_update);
        // Tapping update opens a confirm dialog; its positive button starts OtaActivity, which
        // next then returns.
        Devices.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        OtaActivity ota = AppHost.next(OtaActivity.class);
        AppHost.await(() -> ota.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ota.findViewById(R.id.ota_img_error).getVisibility());

        earmo.failOta(false);
        Devices.tap(ota, R.id.retry);
        AppHost.await(() -> earmo.getFirmwareImage() != null);
        assertEquals("100", ((TextView) ota.findViewById(R.id.ota_progress_txt)).getText().toString());
        // Time has to pass before the screen moves from the 100 progress text to the success view.
        Devices.later(3);
        assertEquals(View.VISIBLE, ota.findViewById(R.id.ota_img_suc).getVisibility());
        assertEquals(ota.getString(R.string.earmo_firmware_update_succceed), ((TextView) ota.findViewById(R.id.ota_txt)).getText().toString());
        // the server's image of the Earmo's firmware 1.2.0 (header "BVFW", device type, version)
        byte[] image = earmo.getFirmwareImage();
        // Byte 4 follows the four header bytes, and bytes 5 to 9 hold the version as five ASCII
        // characters, such as 1.2.0.
        assertEquals(DeviceType.SMARTTHERMO.getValue(), image[4]);
        assertEquals("1.2.0", new String(Arrays.copyOfRange(image, 5, 10), StandardCharsets.US_ASCII));
        // The body is matched including the comma after 14, so a type such as 140 would not match.
        Devices.awaitReceived("POST point/transaction", "\"type\":14,");
    }

    /** What the home screen asks when it opens: the gray release verdict, then each device's firmware. */
    static void homeAsked() {
        Application app = RuntimeEnvironment.getApplication();
        // Every call shares this one counter. Each wait expects the count to go up by exactly one,
        // which keeps the three requests in order.
        final int[] answers = new int[1];
        Callback answered = new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                answers[0]++;
            }
        };
        BelvatixUpgrade.gray(app, 86, UserBusinessManager.getInstance().getUserId(), answered);
        AppHost.await(() -> answers[0] == 1);
        DeviceManager.getInstance().getFirmwareInfoFromServer(app, DeviceType.SMARTTHERMO.getValue(), answered);
        AppHost.await(() -> answers[0] == 2);
        // Firmware info is fetched for both device types, not only the Earmo's.
        DeviceManager.getInstance().getFirmwareInfoFromServer(app, DeviceType.GROWP.getValue(), answered);
        AppHost.await(() -> answers[0] == 3);
    }
}
