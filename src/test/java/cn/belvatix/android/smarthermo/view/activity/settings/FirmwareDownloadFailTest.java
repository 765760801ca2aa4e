/*
 * Pairs an Earmo and edits the server's first firmware entry to version 1.3.0. It runs the home
 * screen's queries, then opens OtaActivity for the SMARTTHERMO type. Once the retry button shows,
 * the error image must also show, no image may have reached the device, and back must finish the
 * screen.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;

/** A failed download: the update screen shows the failure and its retry, and lets the user go back. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareDownloadFailTest {

    @Test
    public void failedDownloadOffersRetryAndBack() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:07:02");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        // the server names an Earmo image it does not have
        AppHost.server().seed().getAsJsonArray("firmware").get(0).getAsJsonObject().addProperty("version", "1.3.0");
        // The same server queries the home screen makes on opening are answered here, before
        // OtaActivity is built.
        FirmwareUpdateTest.homeAsked();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtaActivity.class).putExtra(OtaActivity.DEVICE_TYPE, DeviceType.SMARTTHERMO);
        OtaActivity ota = Robolectric.buildActivity(OtaActivity.class, intent).setup().get();

        AppHost.await(() -> ota.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ota.findViewById(R.id.ota_img_error).getVisibility());
        // A null image shows that the device never received any firmware bytes.
        assertNull(earmo.getFirmwareImage());
        ota.onBackPressed();
        assertTrue(ota.isFinishing());
    }
}
