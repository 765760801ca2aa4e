package cn.belvatix.android.thermometer.ble.action;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.action.request.BleRequest;
import cn.belvatix.be.model.DeviceType;

import java.util.List;

/**
 * What one kind of device is asked, through the action queue.
 */
public interface IBleAction {

    DeviceType getDeviceType();

    /**
     * What the device does once connected, in order: its clock, information and settings, then its
     * measurements switched on.
     */
    List<BleRequest> getConnectRequests(Context context, boolean originalDataSwitcher);

    /**
     * Switches the measurement notifications on (with originalDataSwitcher also the raw samples);
     * the last one reports MEASURE_START.
     */
    List<BleRequest> getMeasureRequests(boolean originalDataSwitcher);

    /**
     * Writes a unit's setting bytes; reports SET_UNIT or SET_UNIT_GROWP.
     */
    BleRequest getUnitRequest(byte[] unitBytes);
}
