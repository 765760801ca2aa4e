/*
 * Holds one row of the Vaccination table, which Room maps column by column from the annotated
 * fields, plus server and vaccine values that Room skips. The stored fields are boxed and start at
 * 0 or false, so a new object never writes null for them unless a setter passes one. LabelVacModel
 * builds its equality key from getFamilyMemberId, getName and getSubName, so two objects with
 * those three equal count as one reminder there. The class is Serializable, so the ignored fields,
 * replaceArr included, still travel with it when it is serialized.
 */
package cn.belvatix.android.smarthermo.model.vac;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import cn.belvatix.android.thermometer.model.Model;

import java.io.Serializable;

/**
 * One member's vaccination: the vaccine's texts copied from VaccineModel and its due date. The
 * ignored fields come from the server's Vaccination and the vaccine and are not stored. The number
 * getters map null to 0.
 */
@Entity(tableName = "Vaccination")
public class VaccinationModel extends Model implements Serializable {
    /**
     * Boxed so a column can be read back as null; the getters turn that into 0 so that a caller
     * unboxing the result never throws a NullPointerException.
     */
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "familyMemberId")
    private Integer familyMemberId = 0;
    @ColumnInfo(name = "timestamp")
    private Integer timestamp = 0;
    @ColumnInfo(name = "flag")
    private Integer flag = 0;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "subName")
    private String subName;
    @ColumnInfo(name = "desc")
    private String desc;
    @ColumnInfo(name = "vaccinationTimestamp")
    private Integer vaccinationTimestamp = 0;
    /**
     * Read through getShowed, which gives false for null, so a row stored with no value counts as
     * not shown.
     */
    @ColumnInfo(name = "isShowed")
    private Boolean isShowed = false;
    @ColumnInfo(name = "timeStr")
    private String timeStr;

    @Ignore
    private int vaccinationId;
    @Ignore
    private int vaccineId;
    @Ignore
    private int vaccinationTime;
    @Ignore
    private int costType;
    /**
     * getReplaceArr returns this same array and setReplaceArr keeps the one passed, so a change
     * made through either side changes this model.
     */
    @Ignore
    private int[] replaceArr;
    @Ignore
    private String title;

    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    /**
     * Stores null as given; only the getter turns it into 0, so the field and the getter can
     * differ.
     */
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

    public Integer getFlag() {
        return flag == null ? 0 : flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getVaccinationTimestamp() {
        return vaccinationTimestamp == null ? 0 : vaccinationTimestamp;
    }

    public void setVaccinationTimestamp(Integer vaccinationTimestamp) {
        this.vaccinationTimestamp = vaccinationTimestamp;
    }

    public Boolean getShowed() {
        return isShowed == null ? false : isShowed;
    }

    public void setShowed(Boolean isShowed) {
        this.isShowed = isShowed;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getVaccinationId() {
        return vaccinationId;
    }

    public void setVaccinationId(int vaccinationId) {
        this.vaccinationId = vaccinationId;
    }

    public int getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(int vaccineId) {
        this.vaccineId = vaccineId;
    }

    public int getVaccinationTime() {
        return vaccinationTime;
    }

    public void setVaccinationTime(int vaccinationTime) {
        this.vaccinationTime = vaccinationTime;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int[] getReplaceArr() {
        return replaceArr;
    }

    public void setReplaceArr(int[] replaceArr) {
        this.replaceArr = replaceArr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
