package cn.belvatix.android.smarthermo.view.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.view.activity.settings.MyDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideEarmoActivity;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;

/** The user pairs the Earmo from My devices; the search finds it, connects and opens its guide. */
@RunWith(RobolectricTestRunner.class)
public class PairEarmoTest {

    @Test
    public void earmoFoundFromMyDevicesIsPaired() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:01:01");
        // Advertising starts before any screen opens, so the search finds it at once.
        earmo.advertise();
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        // With nothing paired yet, My devices shows the Earmo's bind entry.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.earmo_go_bind).getVisibility());

        Devices.tap(devices, R.id.earmo_layout);
        Devices.tap(AppHost.next(BindDeviceEarmoActivity.class), R.id.bindingDeviceNow);
        AppHost.next(BindGuideEarmoActivity.class);
        // After five seconds, the search screen is the next activity started.
        Devices.later(5);
        BindSearchDeviceEarmoActivity search = AppHost.next(BindSearchDeviceEarmoActivity.class);
        AppHost.await(() -> earmo.isConnected());
        Devices.later(2);

        AppHost.next(GuideEarmoActivity.class);
        assertTrue(search.isFinishing());
        assertEquals(earmo.getAddress(), EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, RuntimeEnvironment.getApplication()));
        // The My devices screen built at the start is updated in place to show the Earmo
        // connected.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.earmo_connected).getVisibility());
        // pairing earns its points
        Devices.awaitReceived("POST point/transaction", "\"type\":1,");
    }
}
