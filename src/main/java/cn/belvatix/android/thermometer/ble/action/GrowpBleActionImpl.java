/*
 * Adapts the base connect sequence to the height and weight meter. Its settings are the stored
 * height and weight units plus a fetch of the scale's battery, and one measurement switch replaces
 * the thermometer's two. Each unit is written as a command byte followed by the unit value,
 * through getUnitRequest, so the answer reports SET_UNIT_GROWP.
 */
package cn.belvatix.android.thermometer.ble.action;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.Constants;
import cn.belvatix.android.thermometer.ble.action.request.BaseRefreshRequest;
import cn.belvatix.android.thermometer.ble.action.request.BleRequest;
import cn.belvatix.android.thermometer.ble.action.request.NotifyRequest;
import cn.belvatix.android.thermometer.ble.action.request.ReadRequest;
import cn.belvatix.android.thermometer.ble.action.request.WeightBatteryWriteRequest;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.GrowpUnitServiceUtil;
import cn.belvatix.be.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The height and weight meter: besides what every device does, it is given the app's height and
 * weight units (those chosen), and the scale's battery level is fetched. Its measurements come on
 * GROWP_MEASUREMENT.
 */
public class GrowpBleActionImpl extends BleActionImpl {

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.GROWP;
    }

    @Override
    protected List<BleRequest> getSettingRequests(Context context) {
        List<BleRequest> requests = super.getSettingRequests(context);
        int heightUnit = GrowpUnitServiceUtil.getHeightUnit(context);
        // An UNKNOWN unit means none has been chosen and no command is sent; the weight unit below
        // follows the same rule.
        if (heightUnit != GrowpUnitServiceUtil.Height.UNKNOWN.getValue()) {
            requests.add(getUnitRequest(new byte[]{CustomServiceUtil.HEIGHT_UNIT, (byte) heightUnit}));
        }
        int weightUnit = GrowpUnitServiceUtil.getWeightUnit(context);
        if (weightUnit != GrowpUnitServiceUtil.Weight.UNKNOWN.getValue()) {
            requests.add(getUnitRequest(new byte[]{CustomServiceUtil.WEIGHT_UNIT, (byte) weightUnit}));
        }
        // The refresh command goes before the custom read because the queue runs one request at a
        // time; ReadRequest then stores the read's first byte as the scale's battery level for the
        // GROWP type.
        requests.add(new WeightBatteryWriteRequest(CustomServiceUtil.REFRESH_WEIGHT_BATTERY));
        requests.add(new ReadRequest(Constants.UUID_CUSTOM_SERVICE, Constants.UUID_CUSTOM_READ, getDeviceType()));
        return requests;
    }

    @Override
    public List<BleRequest> getMeasureRequests(boolean originalDataSwitcher) {
        // originalDataSwitcher is ignored here: only GROWP_MEASUREMENT is switched on, and its
        // answer reports MEASURE_START.
        List<BleRequest> requests = new ArrayList<>();
        requests.add(new NotifyRequest(Constants.UUID_GROWP_SERVICE, Constants.UUID_GROWP_MEASUREMENT, BleCallback.BleStatus.MEASURE_START));
        return requests;
    }

    @Override
    public BleRequest getUnitRequest(byte[] unitBytes) {
        return new BaseRefreshRequest(unitBytes, BleCallback.BleStatus.SET_UNIT_GROWP);
    }
}
