package cn.belvatix.android.smarthermo.view.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.devices.EarmoStandIn;

/**
 * The waiting screen when opened: the paired Earmo is off, so after 40 s the connection-failed
 * screen opens; the user switches it on and retries, and the screen closes once it is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {

    @Test
    public void waitsForThePairedEarmoAndRetriesAfterAFailure() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:03:03");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        // Switched off after pairing, so the app knows the address but cannot reach it.
        earmo.switchOff();
        Devices.later(1);
        ConnectDeviceActivity waiting = Robolectric.buildActivity(ConnectDeviceActivity.class).setup().get();
        Devices.later(40);

        ConnectFailActivity failed = AppHost.next(ConnectFailActivity.class);
        // Makes the Earmo discoverable again before retry is pressed.
        earmo.advertise();
        Devices.tap(failed, R.id.retry);
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        // Robolectric does not route a finished activity's result back, so the RESULT_OK set by
        // the failure screen is delivered to the waiting screen here.
        shadowOf(waiting).receiveResult(new Intent(waiting, ConnectFailActivity.class), Activity.RESULT_OK, null);
        AppHost.await(() -> earmo.isConnected());
        // Gives the waiting screen two seconds after connecting to close itself.
        Devices.later(2);
        assertTrue(waiting.isFinishing());
    }
}
