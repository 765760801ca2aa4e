/*
 * Room entity for one body-status record in the BodyStatus table. It holds the owner ids, the
 * reading time and zone, the type, text detail, per-language tips, the upload state and a bit
 * flag. Integer getters turn a null column into 0 so callers can unbox without checks. String
 * getters and getUpload return the raw value, which may be null. BodyStatusStorage copies these
 * models and converts them to and from the server BodyStatus, and the flag bits use
 * BodyStatus.Flag values.
 */
package cn.belvatix.android.thermometer.bodystatus.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import java.io.Serializable;

/**
 * Integer fields start at 0 and the Boolean at false, so the null-to-0 getters matter only once a
 * field has been set to null.
 */
@Entity(tableName = "BodyStatus")
public class BodyStatusModel extends Model implements Serializable {

    @ColumnInfo(name = "familyMemberId")
    private Integer familyMemberId = 0;

    @ColumnInfo(name = "userId")
    private Integer userId = 0;

    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;

    @ColumnInfo(name = "type")
    private Integer type = 0;

    @Deprecated
    @ColumnInfo(name = "value")
    private Integer value = 0;

    @Deprecated
    @ColumnInfo(name = "description")
    private String description;

    @ColumnInfo(name = "detail")
    private String detail;

    // creation time
    @ColumnInfo(name = "insertTime")
    private Integer createTime = 0;

    /**
     * Stores the zone as an int code; BodyStatusStorage converts it to a zone id with TimeUtil and
     * back with TimeZone.fromString(...).getValue().
     */
    @ColumnInfo(name = "timeZone")
    private Integer timeZone = 0;

    /**
     * BodyStatusStorage.fromServer sets this to true for records built from server data.
     */
    @ColumnInfo(name = "isUpload")
    private Boolean isUpload = false;

    /**
     * Neither generateModelCopy nor fromServer sets this field, so their results carry 0.
     */
    @ColumnInfo(name = "appFlag")
    private Integer appFlag = 0;

    /**
     * The tips are local only: neither createServerBodyStatus nor fromServer touches them.
     */
    @ColumnInfo(name = "tipsZh")
    private String tipsZh;

    @ColumnInfo(name = "tipsEn")
    private String tipsEn;

    @ColumnInfo(name = "tipsTr")
    private String tipsTr;

    /**
     * Bit field; the BodyStatus.Flag.BODY_STATUS_FLAG_DEVICE_UPLOADED bit is the one read by
     * isManualInput.
     */
    @ColumnInfo(name = "flag")
    private Integer flag = 0;

    /**
     * Zeroes every bit, including the device-uploaded bit, so isManualInput returns true
     * afterward.
     */
    public void clearFlag() {
        flag = 0;
    }

    /**
     * A record counts as manual when the device-uploaded bit is clear; other bits do not affect
     * the answer.
     */
    public boolean isManualInput() {
        return (getFlag() & BodyStatus.Flag.BODY_STATUS_FLAG_DEVICE_UPLOADED.getValue()) == 0;
    }

    public void setManualInput(boolean isManualInput) {
        // Reads through getFlag so that a null flag starts as 0 before the bit is changed.
        flag = getFlag();
        if (isManualInput) {
            // AND with the inverted mask drops only the device-uploaded bit and leaves any other
            // set bits in place.
            flag = flag & ~BodyStatus.Flag.BODY_STATUS_FLAG_DEVICE_UPLOADED.getValue();
        } else {
            // OR sets the bit idempotently, so calling this twice leaves the flag unchanged.
            flag = flag | BodyStatus.Flag.BODY_STATUS_FLAG_DEVICE_UPLOADED.getValue();
        }
    }

    public Integer getFamilyMemberId() {
        return familyMemberId == null ? 0 : familyMemberId;
    }

    public void setFamilyMemberId(Integer familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer user_id) {
        this.userId = user_id;
    }

    public Integer getTimestamp() {
        return timestamp == null ? 0 : timestamp;
    }

    public void setTimestamp(Integer date) {
        this.timestamp = date;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getValue() {
        return value == null ? 0 : value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Integer creation_time) {
        this.createTime = creation_time;
    }

    public Integer getTimeZone() {
        return timeZone == null ? 0 : timeZone;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns the raw Boolean, which stays null if set to null, unlike the Integer getters.
     */
    public Boolean getUpload() {
        return isUpload;
    }

    public void setUpload(Boolean upload) {
        isUpload = upload;
    }

    public Integer getAppFlag() {
        return appFlag == null ? 0 : appFlag;
    }

    public void setAppFlag(Integer appFlag) {
        this.appFlag = appFlag;
    }

    public String getTipsZh() {
        return tipsZh;
    }

    public void setTipsZh(String tipsZh) {
        this.tipsZh = tipsZh;
    }

    public String getTipsEn() {
        return tipsEn;
    }

    public void setTipsEn(String tipsEn) {
        this.tipsEn = tipsEn;
    }

    public String getTipsTr() {
        return tipsTr;
    }

    public void setTipsTr(String tipsTr) {
        this.tipsTr = tipsTr;
    }

    public Integer getFlag() {
        return flag == null ? 0 : flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null Integer shows here as null even though its getter
        // returns 0.
        return "BodyStatusModel{" +
                "familyMemberId=" + familyMemberId +
                ", userId=" + userId +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", value=" + value +
                ", description='" + description + '\'' +
                ", detail='" + detail + '\'' +
                ", createTime=" + createTime +
                ", timeZone=" + timeZone +
                ", isUpload=" + isUpload +
                ", appFlag=" + appFlag +
                ", tipsZh='" + tipsZh + '\'' +
                ", tipsEn='" + tipsEn + '\'' +
                ", tipsTr='" + tipsTr + '\'' +
                ", flag=" + flag +
                '}';
    }
}
