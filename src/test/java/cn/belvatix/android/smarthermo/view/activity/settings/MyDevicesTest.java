/*
 * Pairs two devices of different types through the Devices helpers, switches one off, and opens
 * MyDeviceActivity to read each row's connected, connecting and disconnect labels. Tapping the
 * weight row's disconnect label must show connecting until that device advertises and connects.
 * Switching the other device off must turn its row to disconnect, and tapping that row must open
 * MySmarthermoActivity.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.devices.EarmoStandIn;
import stubs.devices.GrowpStandIn;

/**
 * My devices shows each paired device's state; the user reconnects the Growp, which was off, by
 * tapping its "disconnected" label, and the Earmo's row follows it switching off.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    @Test
    public void rowsFollowTheDevicesAndATapReconnects() throws Exception {
        AppHost.signedInWithBaby();
        // Bluetooth is turned on before any device is paired or the screen is opened.
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:03:01");
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:03:02");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        Devices.paired(growp, DeviceType.GROWP);
        // Switched off before the screen opens, so the weight row starts on its disconnect label.
        growp.switchOff();
        Devices.later(1);
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertEquals(View.VISIBLE, devices.findViewById(R.id.earmo_connected).getVisibility());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.weight_disconnect).getVisibility());

        Devices.tap(devices, R.id.weight_disconnect);
        // Connecting shows straight after the tap, before the device advertises.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.weight_connecting).getVisibility());
        growp.advertise();
        // The connected label is checked only after the device reports itself connected.
        AppHost.await(() -> growp.isConnected());
        Devices.later(1);
        assertEquals(View.VISIBLE, devices.findViewById(R.id.weight_connected).getVisibility());
        assertEquals(View.GONE, devices.findViewById(R.id.weight_connecting).getVisibility());

        earmo.switchOff();
        Devices.later(1);
        assertEquals(View.VISIBLE, devices.findViewById(R.id.earmo_disconnect).getVisibility());
        Devices.tap(devices, R.id.earmo_layout);
        AppHost.next(MySmarthermoActivity.class);
    }
}
