/*
 * Pairs an EarmoStandIn at a fixed address as the SMARTTHERMO device. The test then goes from My
 * devices to the Earmo's screen, taps unbind and confirms. It checks the toast, that the screen
 * finishes, the dropped link, the cleared stored address and firmware version, and the bind prompt
 * back on My devices. Finally it lets time pass and checks again. Taps go through Devices.tap, not
 * Screens.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.devices.EarmoStandIn;

/**
 * From the Earmo's screen the user unpairs it: the link is dropped, the address and what the
 * device told are forgotten, and My devices offers pairing again.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpairTest {

    @Test
    public void unpairedEarmoIsForgotten() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:06:01");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        // Kept after the device screen finishes, so the bind prompt can be checked on it.
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        Devices.tap(devices, R.id.earmo_layout);
        MySmarthermoActivity screen = AppHost.next(MySmarthermoActivity.class);

        Devices.tap(screen, R.id.unbind);
        // The positive button of the latest dialog confirms the unpair.
        Devices.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(screen.getString(R.string.remind_unpair_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(earmo.isConnected());
        Application app = RuntimeEnvironment.getApplication();
        // After unpairing, both the stored address and the firmware version read back as "".
        assertEquals("", EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, app));
        assertEquals("", DeviceInformationServiceUtil.getFirmwareVersion(app, DeviceType.SMARTTHERMO));
        assertEquals(View.VISIBLE, devices.findViewById(R.id.earmo_go_bind).getVisibility());
        // and the link stays down: the app does not reconnect it
        Devices.later(30);
        assertFalse(earmo.isConnected());
    }
}
