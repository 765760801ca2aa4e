package cn.belvatix.android.smarthermo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;
import stubs.devices.GrowpStandIn;

/**
 * Which device a scan result binds: with both devices advertising, each of the app's devices finds
 * the one of its own name, and the app keeps its address under that device's type.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanBindsTest {

    @Test
    public void eachScanBindsItsOwnDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Devices.bluetoothOn();
        // Both devices advertise before either scan, so each scan sees both names and has to pick
        // its own.
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:0B:02");
        growp.advertise();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:0B:01");
        earmo.advertise();

        Devices.app(DeviceType.SMARTTHERMO).scan();
        // An empty string means no address is stored, so the wait ends as soon as the scan saves
        // one.
        AppHost.await(() -> !EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, app).isEmpty());
        assertEquals(earmo.getAddress(), EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, app));
        assertEquals("", EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, app));

        Devices.app(DeviceType.GROWP).scan();
        AppHost.await(() -> !EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, app).isEmpty());
        assertEquals(growp.getAddress(), EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, app));
        assertEquals(earmo.getAddress(), EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, app));
    }
}
