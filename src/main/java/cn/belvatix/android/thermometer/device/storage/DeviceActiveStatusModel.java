package cn.belvatix.android.thermometer.device.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;

/**
 * One day the device was in use, kept until it is uploaded (upload true). The getters map null
 * to 0 or false.
 */
@Entity(tableName = "DeviceActiveStatusModel")
public class DeviceActiveStatusModel extends Model {
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "activeTime")
    private Integer activeTime = 0;
    @ColumnInfo(name = "upload")
    private Boolean upload = false;

    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getActiveTime() {
        return activeTime == null ? 0 : activeTime;
    }

    public void setActiveTime(Integer activeTime) {
        this.activeTime = activeTime;
    }

    public Boolean getUpload() {
        return upload == null ? false : upload;
    }

    public void setUpload(Boolean upload) {
        this.upload = upload;
    }
}
