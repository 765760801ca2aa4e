/*
 * Room entity for the PingbackPathInfoModel table; the Id column comes from Model.
 * PingbackPathInfoModelDao_Impl binds these four columns plus Id on insert and fills them back
 * through the setters when reading.
 */
package cn.belvatix.android.thermometer.statistics.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;

/**
 * One page change (fromPage to toPage at timestamp), kept until the path records are uploaded.
 * The number getters map null to 0.
 */
@Entity(tableName = "PingbackPathInfoModel")
public class PingbackPathInfoModel extends Model {
    /**
     * New objects start at 0, but a NULL column read back sets null, which getUserId still reports
     * as 0; timestamp behaves the same.
     */
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;
    /**
     * The page names have no null mapping: null is stored and read back as SQL NULL.
     */
    @ColumnInfo(name = "fromPage")
    private String fromPage;
    @ColumnInfo(name = "toPage")
    private String toPage;

    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTimestamp() {
        return timestamp == null ? 0 : timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }
}
