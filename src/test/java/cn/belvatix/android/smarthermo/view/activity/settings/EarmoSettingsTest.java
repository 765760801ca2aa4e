/*
 * Pairs an Earmo object reporting battery 64 and firmware 2.1.3, opens MySmarthermoActivity, and
 * checks the battery icon and the firmware text, which carries a V prefix. It then opens the
 * volume wheel and the temperature-unit wheel and chooses an entry in each. For each one it checks
 * the byte the device received and the text the screen shows.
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

import stubs.devices.EarmoStandIn;

/**
 * The Earmo's screen shows the battery and firmware the device gave; the volume and the
 * temperature unit the user chooses are written to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class EarmoSettingsTest {

    @Test
    public void showsTheDeviceAndWritesVolumeAndUnit() throws Exception {
        AppHost.signedInWithBaby();
        Devices.bluetoothOn();
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:04:01");
        earmo.setBatteryLevel(64);
        earmo.setFirmwareVersion("2.1.3");
        Devices.paired(earmo, DeviceType.SMARTTHERMO);
        MySmarthermoActivity screen = Robolectric.buildActivity(MySmarthermoActivity.class).setup().get();
        ImageView battery = screen.findViewById(R.id.battery_icon);
        // A level of 64 shows the mid battery icon; the icon's resource id is read from the
        // drawable's shadow.
        assertEquals(R.drawable.device_icon_battery_mid, shadowOf(battery.getDrawable()).getCreatedFromResId());
        assertEquals("V2.1.3", ((TextView) screen.findViewById(R.id.firmware_version)).getText().toString());

        Devices.tap(screen, R.id.volume_layout);
        Devices.choose(R.id.wheel_unit, -1);
        // The device keeps each written setting by key, so the byte sent under VOICE can be read
        // back; 0x02 goes with the mid volume text shown on the row.
        assertEquals(Byte.valueOf((byte) 0x02), earmo.getSetting(CustomServiceUtil.VOICE));
        assertEquals(screen.getString(R.string.growp_mid), ((TextView) screen.findViewById(R.id.volume_tv)).getText().toString());

        Devices.tap(screen, R.id.temp_layout);
        Devices.choose(R.id.wheel_unit, 1);
        // The unit byte 0x01 under TEMPERATURE_UNIT goes with ℉ on the row.
        assertEquals(Byte.valueOf((byte) 0x01), earmo.getSetting(CustomServiceUtil.TEMPERATURE_UNIT));
        assertEquals("℉", ((TextView) screen.findViewById(R.id.temp_tv)).getText().toString());
    }
}
