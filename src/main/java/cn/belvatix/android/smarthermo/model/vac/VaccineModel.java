/*
 * Holds one row of the Vaccine table for Room: the stored fields are boxed and default to 0, and
 * four more fields carry screen state that Room never writes. Its name, subName and desc columns
 * have the same names as VaccinationModel's, whose texts are copied from here. Unlike
 * VaccinationModel it is not Serializable.
 */
package cn.belvatix.android.smarthermo.model.vac;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import cn.belvatix.android.thermometer.model.Model;

/**
 * A vaccine of the country's schedule, as downloaded (vaccineId is the server's id, vaccinationTime
 * the month age it is due at, replaceString the ids of the vaccines it replaces, comma-separated).
 * The ignored fields hold one member's state while the "more" screen shows it. The number getters
 * map null to 0.
 */
@Entity(tableName = "Vaccine")
public class VaccineModel extends Model {
    @ColumnInfo(name = "vaccineId")
    private Integer vaccineId = 0;
    @ColumnInfo(name = "countryCode")
    private Integer countryCode = 0;
    @ColumnInfo(name = "language")
    private Integer language = 0;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "subName")
    private String subName;
    @ColumnInfo(name = "desc")
    private String desc;
    @ColumnInfo(name = "vaccinationTime")
    private Integer vaccinationTime = 0;
    @ColumnInfo(name = "costType")
    private Integer costType = 0;
    @ColumnInfo(name = "packageType")
    private Integer packageType = 0;
    /**
     * Kept as the raw comma-separated text; nothing in this class splits or checks it, so parsing
     * it and handling null are left to the caller.
     */
    @ColumnInfo(name = "replaceString")
    private String replaceString;

    /**
     * Room skips these four, so a vaccine read from the table starts with timestamp 0, flag 0,
     * title null and checked false; a screen that shows one member's state must set them after
     * each load.
     */
    @Ignore
    private int timestamp;
    @Ignore
    private int flag;
    @Ignore
    private String title;
    /**
     * Plain boolean, unlike the stored Boolean in VaccinationModel, so it can never be null.
     */
    @Ignore
    private boolean checked;

    public Integer getVaccineId() {
        return vaccineId == null ? 0 : vaccineId;
    }

    /**
     * The setter keeps null as passed; only getVaccineId substitutes 0, so a null set here is
     * still written as a null column.
     */
    public void setVaccineId(Integer vaccineId) {
        this.vaccineId = vaccineId;
    }

    public Integer getCountryCode() {
        return countryCode == null ? 0 : countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getLanguage() {
        return language == null ? 0 : language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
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

    /**
     * Returns 0 both for a real due age of 0 and for a missing value, so callers cannot tell the
     * two apart through the getter.
     */
    public Integer getVaccinationTime() {
        return vaccinationTime == null ? 0 : vaccinationTime;
    }

    public void setVaccinationTime(Integer vaccinationTime) {
        this.vaccinationTime = vaccinationTime;
    }

    public Integer getCostType() {
        return costType == null ? 0 : costType;
    }

    public void setCostType(Integer costType) {
        this.costType = costType;
    }

    public Integer getPackageType() {
        return packageType == null ? 0 : packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public String getReplaceString() {
        return replaceString;
    }

    public void setReplaceString(String replaceString) {
        this.replaceString = replaceString;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
