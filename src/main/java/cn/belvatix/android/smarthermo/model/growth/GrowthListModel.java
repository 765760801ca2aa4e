package cn.belvatix.android.smarthermo.model.growth;

import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;

/**
 * One row of the growth list: a measurement (height, weight, head or BMI) of a period, or the
 * period's empty row (title and end time, no data), or the birth row.
 */
public class GrowthListModel {
    private String title;
    private String timeStr;
    private String data;
    private int timestamp;
    private boolean birth;
    private boolean isNew;
    private BodyStatusModel model;
    private GrowthListType type;

    public enum GrowthListType {
        HEIGHT,
        WEIGHT,
        HEAD,
        BMI
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * The value with its unit, e.g. "75.5 cm"; null for an empty row.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isBirth() {
        return birth;
    }

    public void setBirth(boolean birth) {
        this.birth = birth;
    }

    /**
     * The newest measurement of its period, which the list marks.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * The stored record the row shows; null for the birth and empty rows.
     */
    public BodyStatusModel getModel() {
        return model;
    }

    public void setModel(BodyStatusModel model) {
        this.model = model;
    }

    public GrowthListType getType() {
        return type;
    }

    public void setType(GrowthListType type) {
        this.type = type;
    }
}
