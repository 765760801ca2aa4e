/*
 * Plain mutable holder for one Growp record: a detail string plus two int time fields, the
 * measurement timestamp and the creation time, each read and written only through its getter and
 * setter.
 */
package cn.belvatix.android.thermometer.ble.model;

public class Growp {
    private int createTime;
    private String detail;
    private int measureTimestamp;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getMeasureTimestamp() {
        return measureTimestamp;
    }

    public void setMeasureTimestamp(int measureTimestamp) {
        this.measureTimestamp = measureTimestamp;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
