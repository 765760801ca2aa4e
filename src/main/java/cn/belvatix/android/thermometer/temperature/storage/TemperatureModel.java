/*
 * Room entity for one temperature record, stored in the table BasalBodyTemperatureModel. It holds
 * integer readings, which getTemperature scales by 0.01 into degrees, along with identifiers,
 * timing and a bit-flag word. Getters turn null boxed columns into 0 or false. Each flag helper
 * reads flag through getFlag and changes one Temperature.Flag bit; the setters and revert methods
 * then call checkAndResetFlag, which writes the device-input value whenever the flag has become 0.
 * Fields marked @Ignore live in memory only.
 */
package cn.belvatix.android.thermometer.temperature.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import cn.belvatix.android.thermometer.model.Model;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.unit.TemperatureUnit;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The ColumnInfo name values, not the field names, define the stored columns, e.g. flag is stored
 * as status and createTime as insertTime.
 */
@Entity(tableName = "BasalBodyTemperatureModel")
public class TemperatureModel extends Model implements Serializable {
    /**
     * Boxed Integer columns can come back from the database as null, so the getters below map null
     * to 0 and callers can compare and unbox without checks.
     */
    @ColumnInfo(name = "temperatureId")
    private Integer temperatureId = 0;
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "familyMemberId")
    private Integer familyMemberId = 0;
    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;

    @ColumnInfo(name = "specialDayStatus")
    @Deprecated
    private Integer specialDayStatus = 0;
    /**
     * estimated result
     */
    @ColumnInfo(name = "estimatedResult")
    private Integer estimatedResult = 0;
    /**
     * accurate result
     */
    @ColumnInfo(name = "accurateResult")
    private Integer accurateResult = 0;
    /**
     * real result
     */
    @ColumnInfo(name = "realResult")
    private Integer realResult = 0;

    /**
     * rapid estimate result
     */
    @ColumnInfo(name = "rapidEstimatedResult")
    private Integer rapidEstimatedResult = 0;
    /**
     * is upload
     */
    @ColumnInfo(name = "isUpload")
    private Boolean isUpload = false;
    /**
     * raw result
     */
    @ColumnInfo(name = "originalResult")
    private byte[] originalResult;
    /**
     * sample interval in milliseconds
     */
    @ColumnInfo(name = "sampleIntervalMs")
    private Integer sampleIntervalMs = 0;
    /**
     * temperature flag
     */
    @ColumnInfo(name = "status")
    private Integer flag = 0;
    /**
     * timezone
     */
    @ColumnInfo(name = "timeZone")
    private Integer timeZone = 0;
    /**
     * createTime
     */
    @ColumnInfo(name = "insertTime")
    private Integer createTime = 0;
    /**
     * app flag
     */
    @ColumnInfo(name = "appFlag")
    private Integer appFlag = 0;
    /**
     * tips zh
     */
    @ColumnInfo(name = "tipsZh")
    private String tipsZh;
    /**
     * tips en
     */
    @ColumnInfo(name = "tipsEn")
    private String tipsEn;
    /**
     * tips tr
     */
    @ColumnInfo(name = "tipsTr")
    private String tipsTr;

    /***
     * unit
     */
    @ColumnInfo(name = "unit")
    private Integer unit = 0;
    @ColumnInfo(name = "displayTime")
    private Integer displayTime = 0;

    @Ignore
    private byte[] extendInfo;

    /**
     * Uses accurateResult unless realResult is positive, then scales the value to degrees.
     * Accurate 3652 with real 0 gives 36.52; a real value of 3660 overrides it and gives 36.60.
     */
    public float getTemperature() {
        int temperature = getAccurateResult();
        if (getRealResult() > 0) {
            temperature = getRealResult();
        }
        return Double.valueOf(0.01 * temperature).floatValue();
    }

    /**
     * The unit column decides the path. A record whose unit equals the Fahrenheit value is
     * converted through Utils, and any other unit value returns getTemperature unchanged.
     */
    public float getTemperatureCelsius() {
        return TemperatureUnit.FAHRENHEIT.getValue() == getUnit() ? Double.valueOf(Utils.convertFahrToCelsius(getTemperature())).floatValue() : getTemperature();
    }

    @Ignore
    private int fixedValue;
    @Ignore
    private boolean showCurveTemp;

    /**
     * check abnormal
     */
    public boolean isAbnormal() {
        // Reading through getFlag first turns a null flag into 0 and stores it, so the bit test
        // and later bit operations never unbox null.
        this.flag = getFlag();
        boolean containAbnormal = (this.flag & Temperature.Flag.TEMPERATURE_FLAG_ABNORMAL.getValue()) > 0;
        return containAbnormal;
    }

    /**
     * revert abnormal
     */
    public void revertAbnormal() {
        this.flag = getFlag();
        // XOR toggles the bit. If abnormal was the only bit set, the result is 0, and
        // checkAndResetFlag then replaces it with the device-input value.
        this.flag ^= Temperature.Flag.TEMPERATURE_FLAG_ABNORMAL.getValue();
        checkAndResetFlag();
    }

    /**
     * set abnormal to given value
     */
    public void setAbnormal(boolean isAbnormal) {
        this.flag = getFlag();
        if (isAbnormal) {
            this.flag |= Temperature.Flag.TEMPERATURE_FLAG_ABNORMAL.getValue();
        } else {
            // Clearing ANDs with the complement, so any other bits, such as deleted or offline,
            // survive.
            this.flag &= ~Temperature.Flag.TEMPERATURE_FLAG_ABNORMAL.getValue();
        }
        checkAndResetFlag();
    }

    /**
     * @return is user selected
     */
    public boolean isUserSelected() {
        this.flag = getFlag();
        boolean containUserSelected = (this.flag & Temperature.Flag.TEMPERATURE_FLAG_MANUAL_SELECTED.getValue()) > 0;
        return containUserSelected;
    }

    /**
     * modify user selected
     */
    public void revertUserSelected() {
        this.flag = getFlag();
        this.flag ^= Temperature.Flag.TEMPERATURE_FLAG_MANUAL_SELECTED.getValue();
        checkAndResetFlag();
    }

    /**
     * set user selected
     */
    public void setUserSelected(boolean isUserSelected) {
        this.flag = getFlag();
        if (isUserSelected) {
            this.flag |= Temperature.Flag.TEMPERATURE_FLAG_MANUAL_SELECTED.getValue();
        } else {
            this.flag &= ~Temperature.Flag.TEMPERATURE_FLAG_MANUAL_SELECTED.getValue();
        }
        checkAndResetFlag();
    }

    /***
     * is deleted
     */
    public boolean isDeleted() {
        this.flag = getFlag();
        boolean containDeletedFlag = (this.flag & Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue()) > 0;
        return containDeletedFlag;
    }

    /**
     * set deleted
     */
    public void setDeleted(boolean isDeleted) {
        this.flag = getFlag();
        if (isDeleted) {
            this.flag |= Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue();
        } else {
            this.flag &= ~Temperature.Flag.TEMPERATURE_FLAG_DELETED.getValue();
        }
        // Undeleting a record whose only bit was deleted leaves 0 here, and that 0 is replaced by
        // the device-input value.
        if (this.flag == 0) {
            this.flag = Temperature.Flag.TEMPERATURE_FLAG_DEVICE_INPUT.getValue();
        }
        checkAndResetFlag();
    }

    /**
     * set offline
     */
    public void setOffline(boolean isOffline) {
        this.flag = getFlag();
        if (isOffline) {
            this.flag |= Temperature.Flag.TEMPERATURE_FLAG_OFFLINE.getValue();
        } else {
            this.flag &= ~Temperature.Flag.TEMPERATURE_FLAG_OFFLINE.getValue();
        }
        checkAndResetFlag();
    }

    /**
     * is offline
     */
    public boolean isOffline() {
        this.flag = getFlag();
        boolean containOfflineFlag = (this.flag & Temperature.Flag.TEMPERATURE_FLAG_OFFLINE.getValue()) > 0;
        return containOfflineFlag;
    }

    /**
     * clear flag
     */
    public void clearFlag() {
        // Unlike the setters, this leaves flag at 0 with no device-input fallback. Every isX check
        // therefore returns false until a setter or checkAndResetFlag runs.
        this.flag = 0;
    }

    /**
     * Manual input and device input are separate bits. Clearing manual input from a record that
     * has no other bit also ends in the device-input value.
     */
    public boolean isManualInput() {
        this.flag = getFlag();
        boolean containManualInput = (this.flag & Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue()) > 0;
        return containManualInput;
    }

    /**
     * change manual input to given value
     */
    public void setManualInput(boolean isManualInput) {
        this.flag = getFlag();
        if (isManualInput) {
            this.flag |= Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue();
        } else {
            this.flag &= ~Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue();
        }

        checkAndResetFlag();
    }

    /***
     * check flag state, an empty flag falls back to device input
     */
    public void checkAndResetFlag() {
        // Public, so callers that use setFlag directly can apply the same fallback that replaces
        // an empty flag with the device-input value.
        this.flag = getFlag();
        if (this.flag == 0) {
            this.flag = Temperature.Flag.TEMPERATURE_FLAG_DEVICE_INPUT.getValue();
        }
    }

    public Integer getTemperatureId() {
        return temperatureId == null ? 0 : temperatureId;
    }

    public void setTemperatureId(Integer temperatureId) {
        this.temperatureId = temperatureId;
    }

    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFamilyMemberId() {
        return familyMemberId == null ? 0 : familyMemberId;
    }

    public void setFamilyMemberId(Integer familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public Integer getTimestamp() {
        return timestamp == null ? 0 : timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getSpecialDayStatus() {
        return specialDayStatus == null ? 0 : specialDayStatus;
    }

    public void setSpecialDayStatus(Integer specialDayStatus) {
        this.specialDayStatus = specialDayStatus;
    }

    public Integer getEstimatedResult() {
        return estimatedResult == null ? 0 : estimatedResult;
    }

    public void setEstimatedResult(Integer estimatedResult) {
        this.estimatedResult = estimatedResult;
    }

    public Integer getAccurateResult() {
        return accurateResult == null ? 0 : accurateResult;
    }

    public void setAccurateResult(Integer accurateResult) {
        this.accurateResult = accurateResult;
    }

    public Integer getRealResult() {
        return realResult == null ? 0 : realResult;
    }

    public void setRealResult(Integer realResult) {
        this.realResult = realResult;
    }

    public Integer getRapidEstimatedResult() {
        return rapidEstimatedResult == null ? 0 : rapidEstimatedResult;
    }

    public void setRapidEstimatedResult(Integer rapidEstimatedResult) {
        this.rapidEstimatedResult = rapidEstimatedResult;
    }

    /**
     * A null column reads as false. TemperatureStorage.createTemperatureModel sets this to true
     * for models built from server data.
     */
    public Boolean getUpload() {
        return isUpload == null ? false : isUpload;
    }

    public void setUpload(Boolean upload) {
        isUpload = upload;
    }

    /**
     * Unlike the numeric getters, this returns the field itself, possibly null, so a caller that
     * changes the array changes the model.
     */
    public byte[] getOriginalResult() {
        return originalResult;
    }

    public void setOriginalResult(byte[] originalResult) {
        this.originalResult = originalResult;
    }

    public Integer getSampleIntervalMs() {
        return sampleIntervalMs == null ? 0 : sampleIntervalMs;
    }

    public void setSampleIntervalMs(Integer sampleIntervalMs) {
        this.sampleIntervalMs = sampleIntervalMs;
    }

    /**
     * getFlag is the one null guard that all flag helpers rely on; setFlag(null) is accepted and
     * reads back as 0.
     */
    public Integer getFlag() {
        return flag == null ? 0 : flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getTimeZone() {
        return timeZone == null ? 0 : timeZone;
    }

    public void setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
    }

    public Integer getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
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

    /**
     * The value read here feeds getTemperatureCelsius. An unset unit reads as 0 and is compared
     * against the Fahrenheit value like any other.
     */
    public Integer getUnit() {
        return unit == null ? 0 : unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public byte[] getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(byte[] extendInfo) {
        this.extendInfo = extendInfo;
    }

    public int getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(int fixedValue) {
        this.fixedValue = fixedValue;
    }

    public boolean isShowCurveTemp() {
        return showCurveTemp;
    }

    public void setShowCurveTemp(boolean showCurveTemp) {
        this.showCurveTemp = showCurveTemp;
    }

    public Integer getDisplayTime() {
        return displayTime == null ? 0 : displayTime;
    }

    public void setDisplayTime(Integer displayTime) {
        this.displayTime = displayTime;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null column shows as null here even though its getter
        // reports 0. Byte arrays are expanded element by element with Arrays.toString.
        return "TemperatureModel{" +
                "temperatureId=" + temperatureId +
                ", userId=" + userId +
                ", familyMemberId=" + familyMemberId +
                ", timestamp=" + timestamp +
                ", specialDayStatus=" + specialDayStatus +
                ", estimatedResult=" + estimatedResult +
                ", accurateResult=" + accurateResult +
                ", realResult=" + realResult +
                ", rapidEstimatedResult=" + rapidEstimatedResult +
                ", isUpload=" + isUpload +
                ", originalResult=" + Arrays.toString(originalResult) +
                ", sampleIntervalMs=" + sampleIntervalMs +
                ", flag=" + flag +
                ", timeZone=" + timeZone +
                ", createTime=" + createTime +
                ", appFlag=" + appFlag +
                ", tipsZh='" + tipsZh + '\'' +
                ", tipsEn='" + tipsEn + '\'' +
                ", tipsTr='" + tipsTr + '\'' +
                ", unit=" + unit +
                ", displayTime=" + displayTime +
                ", extendInfo=" + Arrays.toString(extendInfo) +
                ", fixedValue=" + fixedValue +
                ", showCurveTemp=" + showCurveTemp +
                '}';
    }
}
