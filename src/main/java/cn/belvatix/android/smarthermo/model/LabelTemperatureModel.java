/*
 * Label entry wrapping a stored temperature record, ordered by that record's timestamp rather than
 * by its insert time.
 */
package cn.belvatix.android.smarthermo.model;

import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;

public class LabelTemperatureModel extends LabelModelAbstract {
    private TemperatureModel temperatureModel;

    public LabelTemperatureModel(int insertTime, int color) {
        super(insertTime, color);
    }

    public void setTemperatureModel(TemperatureModel temperatureModel) {
        this.temperatureModel = temperatureModel;
    }

    public TemperatureModel getTemperatureModel() {
        return temperatureModel;
    }

    /**
     * setTemperatureModel must be called first; with no record this throws a NullPointerException.
     */
    @Override
    public int getOrdTime(){
        return temperatureModel.getTimestamp();
    }
}
