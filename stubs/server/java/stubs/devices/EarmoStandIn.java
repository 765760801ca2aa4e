package stubs.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.belvatix.android.thermometer.ble.GattAttributes;

import java.util.Calendar;

/**
 * Stands in for the Earmo ear thermometer ("BONGMI-ET"), which the tests cannot have: a StandInDevice
 * with the Health Thermometer service, whose measurements it indicates in the layout
 * HealthThermometerServiceUtil reads. Its custom read gives its restart count.
 */
public class EarmoStandIn extends StandInDevice {

    public EarmoStandIn(String address) {
        super("BONGMI-ET", address);
        addService(GattAttributes.HEALTH_THERMOMETER_SERVICE, GattAttributes.TEMPERATURE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_INDICATE);
    }

    public void setRestartTimes(int restartTimes) {
        setValue(GattAttributes.CUSTOM_READ, new byte[]{(byte) restartTimes, (byte) (restartTimes >> 8)});
    }

    /**
     * Sends a measurement: the temperature in hundredths of a degree, in °F or °C, the room
     * temperature in hundredths (null: none), and when it was taken by the device's clock (see
     * deviceNow). False when the app has not switched the measurements on.
     */
    public boolean sendTemperature(int hundredths, boolean fahrenheit, Integer roomHundredths, Calendar measuredAt) {
        int year = measuredAt.get(Calendar.YEAR);
        int room = roomHundredths == null ? 0xfe00 : roomHundredths;
        return notify(GattAttributes.TEMPERATURE_MEASUREMENT, new byte[]{
                (byte) ((fahrenheit ? 0x01 : 0) | 0x02), (byte) hundredths, (byte) (hundredths >> 8),
                (byte) room, (byte) (room >> 8), (byte) year, (byte) (year >> 8),
                (byte) (measuredAt.get(Calendar.MONTH) + 1), (byte) measuredAt.get(Calendar.DAY_OF_MONTH),
                (byte) measuredAt.get(Calendar.HOUR_OF_DAY), (byte) measuredAt.get(Calendar.MINUTE),
                (byte) measuredAt.get(Calendar.SECOND), 0});
    }
}
