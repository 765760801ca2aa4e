/*
 * Builds the GATT request lists for the basal thermometer and is the base the other device kinds
 * extend. getConnectRequests puts them in the order the queue runs them: clock read, clock write,
 * the information reads, the settings from getSettingRequests, and last the measurement switches
 * from getMeasureRequests. A subclass changes a device by overriding those two hooks and
 * getUnitRequest.
 */
package cn.belvatix.android.thermometer.ble.action;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.Constants;
import cn.belvatix.android.thermometer.ble.action.request.BaseRefreshRequest;
import cn.belvatix.android.thermometer.ble.action.request.BleRequest;
import cn.belvatix.android.thermometer.ble.action.request.NotifyRequest;
import cn.belvatix.android.thermometer.ble.action.request.ReadDeviceTimeRequest;
import cn.belvatix.android.thermometer.ble.action.request.ReadRequest;
import cn.belvatix.android.thermometer.ble.action.request.WriteTimeRequest;
import cn.belvatix.be.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The basal thermometer, and what every device does once connected: read its clock's offset, set
 * its clock, read its firmware version (checked against the abandoned versions), hardware version,
 * serial number and battery level, write its settings, then switch its measurements on.
 */
public class BleActionImpl implements IBleAction {

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.BASAL_THERMOMETER;
    }

    @Override
    public List<BleRequest> getConnectRequests(Context context, boolean originalDataSwitcher) {
        List<BleRequest> requests = new ArrayList<>();
        // The clock is read before it is written so that ReadDeviceTimeRequest measures how far
        // the device was off; swapped, it would measure the clock just set.
        requests.add(new ReadDeviceTimeRequest());
        requests.add(new WriteTimeRequest());
        requests.add(new ReadRequest(Constants.UUID_DEVICE_INFORMATION_SERVICE, Constants.UUID_SOFTWARE_REVISION, getDeviceType()));
        requests.add(new ReadRequest(Constants.UUID_DEVICE_INFORMATION_SERVICE, Constants.UUID_HARDWARE_REVISION, getDeviceType()));
        requests.add(new ReadRequest(Constants.UUID_DEVICE_INFORMATION_SERVICE, Constants.UUID_SN, getDeviceType()));
        requests.add(new ReadRequest(Constants.UUID_BATTERY_SERVICE, Constants.UUID_BATTERY_LEVEL, getDeviceType()));
        requests.addAll(getSettingRequests(context));
        requests.addAll(getMeasureRequests(originalDataSwitcher));
        return requests;
    }

    /**
     * The settings the device is given on each connection.
     */
    protected List<BleRequest> getSettingRequests(Context context) {
        // Returns a new mutable list because EarmoBleActionImpl and GrowpBleActionImpl append to
        // what this returns; the basal thermometer itself gets no settings.
        return new ArrayList<>();
    }

    @Override
    public List<BleRequest> getMeasureRequests(boolean originalDataSwitcher) {
        List<BleRequest> requests = new ArrayList<>();
        if (originalDataSwitcher) {
            // The raw sample notifications, with no status, go before the temperature switch, so
            // MEASURE_START is reported only once the last request has been answered.
            requests.add(new NotifyRequest(Constants.UUID_CUSTOM_SERVICE, Constants.UUID_SAMPLE_DATA, null));
        }
        requests.add(new NotifyRequest(Constants.UUID_HEALTH_THERMOMETER_SERVICE, Constants.UUID_TEMPERATE_MEASUREMENT, BleCallback.BleStatus.MEASURE_START));
        return requests;
    }

    @Override
    public BleRequest getUnitRequest(byte[] unitBytes) {
        // The unit bytes go to the custom setting characteristic, and SET_UNIT is reported once
        // the device answers.
        return new BaseRefreshRequest(unitBytes, BleCallback.BleStatus.SET_UNIT);
    }
}
