/*
 * Holds one stored statistics row as a Room entity mapped to the table PingbackInfoModel. The
 * DAO's SQL also reads and writes an Id column through getId and setId from Model. The DAO fills
 * the entity through the setters when reading rows and reads it through the getters when binding
 * inserts and updates.
 */
package cn.belvatix.android.thermometer.statistics.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;

/**
 * The table name here must match the literal table name written into every query string in the
 * DAO.
 */
@Entity(tableName = "PingbackInfoModel")
public class PingbackInfoModel extends Model {
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;
    @ColumnInfo(name = "insertTimestamp")
    private Integer insertTimestamp = 0;
    @ColumnInfo(name = "widget")
    private String widget;
    @ColumnInfo(name = "statisticsType")
    private Integer statisticsType = 0;
    @ColumnInfo(name = "statisticsValue")
    private Integer statisticsValue = 0;

    /**
     * Each Integer getter turns a null field into 0, so a NULL column loaded by the DAO, or a null
     * passed to a setter, reads back as 0; getWidget alone passes null through unchanged.
     */
    public Integer getUserId() {
        return this.userId == null ? 0 : this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTimestamp() {
        return this.timestamp == null ? 0 : this.timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getInsertTimestamp() {
        return this.insertTimestamp == null ? 0 : this.insertTimestamp;
    }

    public void setInsertTimestamp(Integer insertTimestamp) {
        this.insertTimestamp = insertTimestamp;
    }

    public String getWidget() {
        return this.widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public Integer getStatisticsType() {
        return this.statisticsType == null ? 0 : this.statisticsType;
    }

    public void setStatisticsType(Integer statisticsType) {
        this.statisticsType = statisticsType;
    }

    public Integer getStatisticsValue() {
        return this.statisticsValue == null ? 0 : this.statisticsValue;
    }

    public void setStatisticsValue(Integer statisticsValue) {
        this.statisticsValue = statisticsValue;
    }
}
