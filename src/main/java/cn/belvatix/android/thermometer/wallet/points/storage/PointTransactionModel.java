/*
 * Room table row for one points transaction, read and written by PointTransactionModelDao_Impl;
 * its Id comes from Model, and every number column is a nullable Integer.
 */
package cn.belvatix.android.thermometer.wallet.points.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;

/**
 * A points transaction whose upload failed, kept to be sent again. The number getters map null
 * to 0.
 */
@Entity(tableName = "PointTransactionModel")
public class PointTransactionModel extends Model {
    /**
     * The 0 initial values mean a new object reads as 0 even before any setter runs; a setter can
     * still store null.
     */
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "points")
    private Integer points = 0;
    @ColumnInfo(name = "type")
    private Integer type = 0;
    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;
    @ColumnInfo(name = "language")
    private Integer language = 0;

    /**
     * Because the DAO binds this getter, a null userId is written to the table as 0, and a NULL
     * column read back through setUserId(null) also reports 0.
     */
    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Unlike the numbers, title has no null mapping, so a null title is stored as SQL NULL.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPoints() {
        return points == null ? 0 : points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTimestamp() {
        return timestamp == null ? 0 : timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getLanguage() {
        return language == null ? 0 : language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }
}
