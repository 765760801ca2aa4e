/*
 * Event that carries one reading; TemperatureController posts it when a 2-second batch holds
 * exactly one reading.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;

/**
 * 接收到了一个新的体温数据
 */
public class LabelEventNewTemperature extends LabelEvent {
    private TemperatureModel temperatureModel;
    public LabelEventNewTemperature(TemperatureModel model) {
        temperatureModel = model;
    }
    public TemperatureModel getTemperatureModel() {
        return temperatureModel;
    }
}
