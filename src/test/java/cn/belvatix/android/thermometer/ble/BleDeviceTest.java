/*
 * Runs the BLE device layer against simulated devices, with the Bluetooth adapter switched on and
 * location permissions granted. Each test builds a BelvatixBleDeviceImpl for one device type and
 * records every callback in two lists kept in step. It idles the main looper after each call so
 * that the queued work has run before the asserts. The tests cover a thermometer that is found,
 * connected, set up, measuring and reconnecting; a scale giving height and weight as two readings;
 * a firmware image sent or refused; and a scan that finds nothing.
 */
package cn.belvatix.android.thermometer.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import cn.belvatix.android.thermometer.ble.BleCallback.BleStatus;
import cn.belvatix.android.thermometer.ble.action.EarmoBleActionImpl;
import cn.belvatix.android.thermometer.ble.action.GrowpBleActionImpl;
import cn.belvatix.android.thermometer.ble.action.IBleAction;
import cn.belvatix.android.thermometer.ble.model.Growp;
import cn.belvatix.android.thermometer.ble.model.Temperature;
import cn.belvatix.android.thermometer.ble.utils.BatteryServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.GrowpUnitServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.UnitServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.VoiceServiceUtil;
import cn.belvatix.be.model.DeviceDebugInfo;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.GsonUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import stubs.devices.EarmoStandIn;
import stubs.devices.GrowpStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleDeviceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The status and the object of each callback go in at the same index, so an index found in one
     * list reads the other.
     */
    private final List<BleStatus> statuses = new ArrayList<>();
    private final List<Object> objects = new ArrayList<>();

    @Before
    public void bluetoothOnAndLocationGranted() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void earmoIsFoundConnectedGivenItsSettingsAndMeasures() throws Exception {
        // Fahrenheit and mute are set before connecting; the connect step writes them to the
        // thermometer, as checked below.
        UnitServiceUtil.setFahrenheit(app);
        VoiceServiceUtil.setVoiceLevel(app, VoiceServiceUtil.VoiceLevel.MUTE.getValue(), DeviceType.SMARTTHERMO);
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:00:01");
        earmo.setBatteryLevel(64);
        earmo.setFirmwareVersion("2.1.3");
        earmo.setRestartTimes(3);
        // A battery change put the device's clock back to 2000; a reading is taken before the app sets it.
        Calendar year2000 = Calendar.getInstance();
        year2000.set(2000, Calendar.JANUARY, 1, 8, 0, 0);
        // This value is negative, since the device clock is behind the real time by this many
        // milliseconds.
        long behind = year2000.getTimeInMillis() - System.currentTimeMillis();
        earmo.setClockOffset(behind);
        // This time is read before the app connects, so it is still on the device's wrong clock.
        Calendar takenOnWrongClock = earmo.deviceNow();
        earmo.advertise();

        BelvatixBleDeviceImpl device = device(DeviceType.SMARTTHERMO, new EarmoBleActionImpl());
        device.scan();
        idle();
        assertEquals(BleStatus.SCAN_SUC, statuses.get(0));
        assertEquals(earmo.getAddress(), objects.get(0));

        device.connect(earmo.getAddress());
        idle();
        assertTrue(device.isConnected());
        assertEquals(BleStatus.CONNECTED, statuses.get(statuses.indexOf(BleStatus.CONNECTING) + 1));
        assertEquals(earmo.getAddress(), objects.get(statuses.indexOf(BleStatus.CONNECTED)));
        // Connecting ends with the device ready to measure.
        assertEquals(BleStatus.MEASURE_START, statuses.get(statuses.size() - 1));
        assertEquals(64, BatteryServiceUtil.getBatteryLevel(app, DeviceType.SMARTTHERMO));
        assertEquals("2.1.3", DeviceInformationServiceUtil.getFirmwareVersion(app, DeviceType.SMARTTHERMO));
        // The serial number is a fixed prefix followed by the address's hex digits with the colons
        // removed.
        assertEquals("BONGMI-ET-C0FFEE000001", DeviceInformationServiceUtil.getSN(app, DeviceType.SMARTTHERMO));
        // 2.1.10 counts as newer than 2.1.3 only when each part is compared as a number; compared
        // as text, it would sort lower.
        assertTrue(DeviceInformationServiceUtil.needOta(DeviceType.SMARTTHERMO, app, "2.1.10"));
        assertEquals(Byte.valueOf((byte) 0x01), earmo.getSetting(CustomServiceUtil.TEMPERATURE_UNIT));
        assertEquals(Byte.valueOf((byte) VoiceServiceUtil.VoiceLevel.MUTE.getValue()), earmo.getSetting(CustomServiceUtil.VOICE));
        // The app set the device's clock.
        assertEquals(System.currentTimeMillis(), earmo.deviceNow().getTimeInMillis(), 2000d);

        // 98.60 °F in a 76.10 °F room, stamped by the clock that was 2000.
        assertTrue(earmo.sendTemperature(9860, true, 7610, takenOnWrongClock));
        idle();
        assertEquals(BleStatus.MEASURE_GET, statuses.get(statuses.size() - 1));
        Temperature temperature = (Temperature) objects.get(objects.size() - 1);
        // The reading is stored in hundredths of a degree Celsius: (98.60 − 32) × 5 / 9 = 37.00,
        // which gives 3700.
        assertEquals(3700, temperature.getTemperatureInt());
        // The stamp is moved back onto real time by removing the offset. The stamp is in seconds,
        // so it is scaled to milliseconds and allowed 2 s of slack.
        assertEquals(takenOnWrongClock.getTimeInMillis() - behind, temperature.getMeasureTimestamp() * 1000L, 2000d);
        JsonObject deviceInfo = GsonUtil.getGson().fromJson(CustomServiceUtil.getDeviceInfo(), JsonObject.class);
        // The room temperature is converted the same way: (76.10 − 32) × 5 / 9 = 24.50, which
        // gives 2450.
        assertEquals(2450, deviceInfo.get("indoorTemperature").getAsInt());
        // The restart count reaches the debug info kept by the custom service.
        assertEquals(3, GsonUtil.getGson().fromJson(CustomServiceUtil.getDeviceInfo(), DeviceDebugInfo.class).getRestartTimes());

        device.setUnit(BelvatixBleDevice.UnitType.C);
        idle();
        assertEquals(BleStatus.SET_UNIT, statuses.get(statuses.size() - 1));
        // Setting Celsius writes 0 to the unit setting, where Fahrenheit was 1.
        assertEquals(Byte.valueOf((byte) 0x00), earmo.getSetting(CustomServiceUtil.TEMPERATURE_UNIT));

        // The thermometer switches off after measuring; switched on again, it is connected again.
        earmo.switchOff();
        idle();
        assertEquals(BleStatus.DISCONNECTED, statuses.get(statuses.size() - 1));
        // Auto connect stays on after the device goes off, which is why advertising again
        // reconnects it without another connect call.
        assertTrue(device.isAutoConnect());
        earmo.advertise();
        idle();
        assertTrue(device.isConnected());
        // Only the statuses after the last DISCONNECTED are searched, so the CONNECTED found is
        // the new connection.
        assertTrue(statuses.subList(statuses.lastIndexOf(BleStatus.DISCONNECTED), statuses.size()).contains(BleStatus.CONNECTED));
    }

    @Test
    public void growpGivesHeightAndWeightAsTwoReadings() throws Exception {
        // Pounds are set before connecting; the height unit is not written at connect and stays
        // unset until setUnit below.
        GrowpUnitServiceUtil.setWeightUnit(app, GrowpUnitServiceUtil.Weight.POUND.getValue());
        GrowpStandIn growp = new GrowpStandIn("C0:FF:EE:00:00:02");
        growp.setScaleBatteryLevel(37);
        growp.advertise();
        BelvatixBleDeviceImpl device = device(DeviceType.GROWP, new GrowpBleActionImpl());
        device.scan();
        idle();
        device.connect((String) objects.get(0));
        idle();
        assertEquals(BleStatus.MEASURE_START, statuses.get(statuses.size() - 1));
        assertEquals(37, BatteryServiceUtil.getWeightBatteryLevel(app));
        assertEquals(Byte.valueOf((byte) GrowpUnitServiceUtil.Weight.POUND.getValue()), growp.getSetting(CustomServiceUtil.WEIGHT_UNIT));
        assertEquals(null, growp.getSetting(CustomServiceUtil.HEIGHT_UNIT));

        Calendar taken = growp.deviceNow();
        assertTrue(growp.sendGrowth(95.3, 14.25, taken));
        idle();
        // The last two callbacks carry height and weight; because the lists are in step, the
        // status count marks where they start in objects.
        List<Object> readings = objects.subList(statuses.size() - 2, statuses.size());
        Growth height = GsonUtil.getGson().fromJson(((Growp) readings.get(0)).getDetail(), Growth.class);
        Growth weight = GsonUtil.getGson().fromJson(((Growp) readings.get(1)).getDetail(), Growth.class);
        assertEquals(95.3, height.getHeight(), 0.001);
        assertEquals(14.25, weight.getWeight(), 0.001);
        // Timestamps are whole seconds, hence the division of the milliseconds.
        assertEquals(taken.getTimeInMillis() / 1000, ((Growp) readings.get(1)).getMeasureTimestamp());

        device.setUnit(BelvatixBleDevice.UnitType.CM);
        idle();
        assertEquals(BleStatus.SET_UNIT_GROWP, statuses.get(statuses.size() - 1));
        // CM is written to the height unit only now, by setUnit.
        assertEquals(Byte.valueOf((byte) GrowpUnitServiceUtil.Height.CM.getValue()), growp.getSetting(CustomServiceUtil.HEIGHT_UNIT));
    }

    @Test
    public void firmwareUpdateSendsTheImageOrReportsTheRefusal() throws Exception {
        EarmoStandIn earmo = new EarmoStandIn("C0:FF:EE:00:00:03");
        earmo.advertise();
        BelvatixBleDeviceImpl device = device(DeviceType.SMARTTHERMO, new EarmoBleActionImpl());
        device.connect(earmo.getAddress());
        idle();
        byte[] image = new byte[1000];
        // A fixed seed gives the same 1000-byte image on each run.
        new Random(7).nextBytes(image);

        device.doOta(new ByteArrayInputStream(image));
        idle();
        // START_OTA comes just before the first progress report.
        assertEquals(BleStatus.START_OTA, statuses.get(statuses.indexOf(BleStatus.PROGRESS_OTA) - 1));
        // The last progress report is 100, meaning the whole image was sent.
        assertEquals(100, objects.get(statuses.lastIndexOf(BleStatus.PROGRESS_OTA)));
        assertEquals(BleStatus.END_OTA, statuses.get(statuses.size() - 1));
        assertArrayEquals(image, earmo.getFirmwareImage());
        // The device no longer reports an update in progress once the update has ended.
        assertFalse(device.isDoingOTA());

        earmo.failOta(true);
        device.doOta(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        idle();
        // A refused update ends in OPERATE_FAIL, and the device keeps the image it had.
        assertEquals(BleStatus.OPERATE_FAIL, statuses.get(statuses.size() - 1));
        assertArrayEquals(image, earmo.getFirmwareImage());
    }

    @Test
    public void scanWithoutTheDeviceFails() throws Exception {
        BelvatixBleDeviceImpl device = device(DeviceType.GROWP, new GrowpBleActionImpl());
        device.scan();
        // 31 seconds pass with nothing advertising, which is long enough for the scan to give up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(BleStatus.SCAN_FAIL, statuses.get(0));
    }

    /**
     * Builds the device and records every callback's status and object, in order, in the shared
     * lists.
     */
    private BelvatixBleDeviceImpl device(DeviceType deviceType, IBleAction action) {
        BelvatixBleDeviceImpl device = new BelvatixBleDeviceImpl(app, deviceType, action);
        device.registerBleCallback(new BleCallback() {
            @Override
            public void callback(BleStatus bleStatus, Object object) {
                statuses.add(bleStatus);
                objects.add(object);
            }
        });
        return device;
    }

    /**
     * Runs the tasks queued on the main looper, so the results of the last call are recorded
     * before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
