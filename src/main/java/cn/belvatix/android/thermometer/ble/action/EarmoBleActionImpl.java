/*
 * Extends the base connect sequence with the ear thermometer's settings. They are written after
 * the clock and device information reads and before measurements are switched on.
 */
package cn.belvatix.android.thermometer.ble.action;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.Constants;
import cn.belvatix.android.thermometer.ble.action.request.BaseRefreshRequest;
import cn.belvatix.android.thermometer.ble.action.request.BleRequest;
import cn.belvatix.android.thermometer.ble.action.request.ReadRequest;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.UnitServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.VoiceServiceUtil;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.unit.TemperatureUnit;

import java.util.List;

/**
 * The ear thermometer: besides what every device does, it is given the app's temperature unit (once
 * one is chosen) and voice level, and its device info is read.
 */
public class EarmoBleActionImpl extends BleActionImpl {

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.SMARTTHERMO;
    }

    @Override
    protected List<BleRequest> getSettingRequests(Context context) {
        List<BleRequest> requests = super.getSettingRequests(context);
        int unit = UnitServiceUtil.getData(context);
        // -1 means no unit is stored, so nothing is written and the device keeps its own; any
        // stored value other than Fahrenheit's sends the Celsius command.
        if (unit != -1) {
            requests.add(getUnitRequest(unit == TemperatureUnit.FAHRENHEIT.getValue() ? CustomServiceUtil.SET_UNIT_F : CustomServiceUtil.SET_UNIT_C));
        }
        // The stored voice level is cut to one byte and written as the VOICE command followed by
        // that byte.
        byte voiceLevel = (byte) VoiceServiceUtil.getVoiceLevel(context, getDeviceType());
        requests.add(new BaseRefreshRequest(new byte[]{CustomServiceUtil.VOICE, voiceLevel}, null));
        // For this device type the custom read's value goes to CustomServiceUtil.setDeviceInfo
        // rather than to a battery level.
        requests.add(new ReadRequest(Constants.UUID_CUSTOM_SERVICE, Constants.UUID_CUSTOM_READ, getDeviceType()));
        return requests;
    }
}
