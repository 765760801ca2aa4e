package stubs.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.belvatix.android.thermometer.ble.GattAttributes;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;

import java.util.Calendar;

/**
 * Stands in for the Growp height ruler and its scale ("BONGMI-WH"), which the tests cannot have: a
 * StandInDevice with the Growp service, whose measurements it notifies in the layout
 * GrowpServiceUtil reads. Asked to refresh the scale's battery, it puts the level at its custom read.
 */
public class GrowpStandIn extends StandInDevice {
    private int scaleBatteryLevel = 100;

    public GrowpStandIn(String address) {
        super("BONGMI-WH", address);
        addService(GattAttributes.GROWP_SERVICE, GattAttributes.GROWP_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    public void setScaleBatteryLevel(int level) {
        scaleBatteryLevel = level;
    }

    @Override
    protected void onSetting(byte command, byte value) {
        if (command == CustomServiceUtil.WEIGHT_BATTERY) {
            setValue(GattAttributes.CUSTOM_READ, new byte[]{(byte) scaleBatteryLevel});
        }
    }

    /**
     * Sends a measurement: height in cm (0.1 cm steps) and weight in kg (0.01 kg steps), 0 for what
     * was not measured, and when it was taken by the device's clock (see deviceNow). False when the
     * app has not switched the measurements on.
     */
    public boolean sendGrowth(double heightCm, double weightKg, Calendar measuredAt) {
        int height = (int) Math.round(heightCm * 10);
        int weight = (int) Math.round(weightKg * 100);
        int year = measuredAt.get(Calendar.YEAR);
        return notify(GattAttributes.GROWP_MEASUREMENT, new byte[]{
                0x02, (byte) weight, (byte) (weight >> 8), (byte) year, (byte) (year >> 8),
                (byte) (measuredAt.get(Calendar.MONTH) + 1), (byte) measuredAt.get(Calendar.DAY_OF_MONTH),
                (byte) measuredAt.get(Calendar.HOUR_OF_DAY), (byte) measuredAt.get(Calendar.MINUTE),
                (byte) measuredAt.get(Calendar.SECOND), 0, 0, 0, (byte) height, (byte) (height >> 8)});
    }
}
