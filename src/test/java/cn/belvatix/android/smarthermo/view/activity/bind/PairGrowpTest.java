package cn.belvatix.android.smarthermo.view.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.view.activity.settings.MyDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideGrowpActivity;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.GrowpStandIn;

/**
 * The user pairs the Growp from My devices while it is off: the search finds nothing and the
 * Growp's no-device screen opens; switched on, a retry finds it, pairs it and opens its guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PairGrowpTest {

    @Test
    public void growpFoundOnRetryIsPaired() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        // Built before any screen opens, so its address is the one expected in storage at the end.
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:02:01");
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        Devices.tap(devices, R.id.weight_layout);
        Devices.tap(AppHost.next(BindDeviceGrowpActivity.class), R.id.bindingDeviceNow);
        AppHost.next(BindGuideGrowpActivity.class);
        Devices.later(5);
        BindSearchDeviceGrowpActivity search = AppHost.next(BindSearchDeviceGrowpActivity.class);
        // Lets the search run its course with nothing advertising.
        Devices.later(31);

        BindNoDeviceGrowpActivity noDevice = AppHost.next(BindNoDeviceGrowpActivity.class);
        // Must come before the retry tap, or the second search has nothing to find either.
        growp.advertise();
        Devices.tap(noDevice, R.id.retry);
        assertEquals(Activity.RESULT_OK, shadowOf(noDevice).getResultCode());
        // The request intent must match the one the search screen started the no-device screen
        // with, so Robolectric can find the request code to deliver with RESULT_OK.
        shadowOf(search).receiveResult(new Intent(search, BindNoDeviceGrowpActivity.class), Activity.RESULT_OK, null);
        AppHost.await(() -> growp.isConnected());
        Devices.later(2);

        AppHost.next(GuideGrowpActivity.class);
        assertTrue(search.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(growp.getAddress(), EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, app));
        assertEquals("", EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, app));
        // The body must contain the exact fragment "type":2, with its trailing comma.
        Devices.awaitReceived("POST point/transaction", "\"type\":2,");
    }
}
