/*
 * Pairs a Growp object with ruler battery 95, scale battery 37 and firmware 1.0.5, then opens
 * MyGrowpActivity. It checks each battery icon and the firmware text with its V prefix. It then
 * chooses a height unit and a weight unit on the wheel and checks both the byte written to the
 * device for each and the row's text.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.devices.GrowpStandIn;

/**
 * The Growp's screen shows the ruler's and the scale's batteries and the firmware the device
 * gave; the height and weight units the user chooses are written to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowpSettingsTest {

    @Test
    public void showsTheDeviceAndWritesTheUnits() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:05:01");
        growp.setBatteryLevel(95);
        growp.setScaleBatteryLevel(37);
        growp.setFirmwareVersion("1.0.5");
        Devices.paired(growp, DeviceType.GROWP);
        MyGrowpActivity screen = Robolectric.buildActivity(MyGrowpActivity.class).setup().get();
        // 95 shows the high icon and 37 the mid one; each icon's resource id is read from its
        // drawable's shadow.
        assertEquals(R.drawable.device_icon_battery_high, shadowOf(((ImageView) screen.findViewById(R.id.height_battery_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.device_icon_battery_mid, shadowOf(((ImageView) screen.findViewById(R.id.weight_battery_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("V1.0.5", ((TextView) screen.findViewById(R.id.firmware_version)).getText().toString());

        Devices.tap(screen, R.id.height_layout);
        Devices.choose(R.id.wheel_unit, 1);
        // Choosing 1 writes 0x02 under HEIGHT_UNIT and the row shows inches, so the written byte
        // is one more than the wheel argument.
        assertEquals(Byte.valueOf((byte) 0x02), growp.getSetting(CustomServiceUtil.HEIGHT_UNIT));
        assertEquals(screen.getString(R.string.unit_in), ((TextView) screen.findViewById(R.id.height_tv)).getText().toString());

        Devices.tap(screen, R.id.weight_layout);
        Devices.choose(R.id.wheel_unit, 2);
        // The same holds for weight: choosing 2 writes 0x03, and the row shows 斤.
        assertEquals(Byte.valueOf((byte) 0x03), growp.getSetting(CustomServiceUtil.WEIGHT_UNIT));
        assertEquals("斤", ((TextView) screen.findViewById(R.id.weight_tv)).getText().toString());
    }
}
