package cn.belvatix.android.thermometer.ble.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Earmo's measurement as the app reads it (flags; temperature and room temperature in
 * hundredths, low byte first; date; the calculated flag), the cases BleDeviceTest leaves out: °C,
 * the room temperature's "none" marker and a room below zero, the calculated flag, no timestamp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemperatureLayoutTest {

    @Test
    public void temperatureLayout() {
        byte[] celsius = reading(0x02, 3725, 0x0992, 0x85);
        assertEquals(3725, HealthThermometerServiceUtil.getValue(celsius));
        assertEquals(2450, HealthThermometerServiceUtil.decodeIndoorTemperature(celsius));
        assertEquals(5, HealthThermometerServiceUtil.getCalculateFlag(celsius));
        Calendar taken = Calendar.getInstance();
        taken.set(2024, Calendar.MARCH, 9, 7, 30, 15);
        assertEquals(taken.getTimeInMillis() / 1000, HealthThermometerServiceUtil.getTimestamp(celsius));

        byte[] noRoomNoTime = reading(0x00, 3650, 0xfe00, 0x05);
        assertEquals(HealthThermometerServiceUtil.ABSOLUTE_ZERO_TEMP, HealthThermometerServiceUtil.decodeIndoorTemperature(noRoomNoTime));
        assertEquals(0, HealthThermometerServiceUtil.getCalculateFlag(noRoomNoTime));
        assertEquals(0, HealthThermometerServiceUtil.getTimestamp(noRoomNoTime));

        assertEquals(-500, HealthThermometerServiceUtil.decodeIndoorTemperature(reading(0x02, 3650, -500 & 0xffff, 0)));
    }

    /** Flags, temperature, room temperature (raw 16 bits), 9 March 2024 07:30:15, and byte 12. */
    private static byte[] reading(int flags, int hundredths, int room, int byte12) {
        return new byte[]{(byte) flags, (byte) hundredths, (byte) (hundredths >> 8), (byte) room, (byte) (room >> 8),
                (byte) 2024, (byte) (2024 >> 8), 3, 9, 7, 30, 15, (byte) byte12};
    }
}
