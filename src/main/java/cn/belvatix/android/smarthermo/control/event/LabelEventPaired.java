/*
 * Event that carries the DeviceType of a device that was just paired.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.be.model.DeviceType;

/**
 * 设备配对成功广播
 */
public class LabelEventPaired extends LabelEvent {

    private DeviceType deviceType;

    public LabelEventPaired(DeviceType deviceType){
        this.deviceType = deviceType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
