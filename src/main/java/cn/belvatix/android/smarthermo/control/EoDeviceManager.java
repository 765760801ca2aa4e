/*
 * Keeps one shared instance that forwards device address reads, saves and clears to the
 * DeviceManager singleton. It fixes the int argument to SAVE_ADDRESS, so callers only supply the
 * context and device type; clearOldAddress passes straight through with no arguments.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;

import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.be.model.DeviceType;

public class EoDeviceManager {
    /**
     * Passed unchanged to getAddress, clearAddress and saveAddress, so every address this class
     * reads or writes uses the same value.
     */
    private static final int SAVE_ADDRESS = 1;

    private static final EoDeviceManager ourInstance = new EoDeviceManager();
    public static EoDeviceManager getInstance() {
        return ourInstance;
    }
    private EoDeviceManager() {
    }

    public String getAddress(DeviceType deviceType, Context context){
        return DeviceManager.getInstance().getAddress(context, SAVE_ADDRESS, deviceType);
    }

    public void clearOldAddress(){
        DeviceManager.getInstance().clearOldAddress();
    }

    public void clearAddress(Context context, DeviceType deviceType){
        DeviceManager.getInstance().clearAddress(context, SAVE_ADDRESS, deviceType);
    }

    public void saveAddress(Context context, String deviceAddress, DeviceType deviceType){
        DeviceManager.getInstance().saveAddress(context, SAVE_ADDRESS, deviceAddress, deviceType);
    }
}
