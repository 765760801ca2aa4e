/*
 * Event that carries the DeviceType of a device that is loading.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.be.model.DeviceType;

/**
 * 设备加载中
 */
public class LabelEventLoading extends LabelEvent {

    private DeviceType deviceType;

    public LabelEventLoading(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
