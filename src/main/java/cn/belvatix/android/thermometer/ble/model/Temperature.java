/*
 * Plain mutable holder for one temperature record: an int temperature value, a calculate flag and
 * two int time fields (measurement timestamp and creation time). It has no logic beyond its
 * getters and setters and a debugging string.
 */
package cn.belvatix.android.thermometer.ble.model;

public class Temperature {
    private int temperatureInt;
    private boolean calculate;
    private int measureTimestamp;
    private int createTime;

    public int getTemperatureInt() {
        return temperatureInt;
    }

    public void setTemperatureInt(int temperatureInt) {
        this.temperatureInt = temperatureInt;
    }

    public int getMeasureTimestamp() {
        return measureTimestamp;
    }

    public void setMeasureTimestamp(int measureTimestamp) {
        this.measureTimestamp = measureTimestamp;
    }

    public boolean isCalculate() {
        return calculate;
    }

    public void setCalculate(boolean calculate) {
        this.calculate = calculate;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Prints all four fields in declaration order, e.g. Temperature{temperatureInt=3692,
     * calculate=false, measureTimestamp=0, createTime=0}.
     */
    @Override
    public String toString() {
        return "Temperature{" +
                "temperatureInt=" + temperatureInt +
                ", calculate=" + calculate +
                ", measureTimestamp=" + measureTimestamp +
                ", createTime=" + createTime +
                '}';
    }
}
