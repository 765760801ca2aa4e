/*
 * Event that carries the DeviceType of a device that was just unpaired.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.be.model.DeviceType;

/**
 * 设备取消配对广播
 */
public class LabelEventUnpaired extends LabelEvent {

    private DeviceType deviceType;

    public LabelEventUnpaired(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
