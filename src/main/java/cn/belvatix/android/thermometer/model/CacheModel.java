/*
 * A Room row for the account. Every field maps to a column of the same name.
 */
package cn.belvatix.android.thermometer.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

/**
 * The single cached account row: who signed in last and the bound device's address. The number
 * getters map null to 0.
 */
@Entity(tableName = "CacheModel")
public class CacheModel extends Model {
    /**
     * The number defaults apply only to new instances. A row read back with NULL columns leaves
     * these fields null, and the getters turn that into 0.
     */
    @ColumnInfo(name = "countryCode")
    private Integer countryCode = 0;
    /**
     * No default, and the getter returns it as stored, so it may be null until a device is bound.
     */
    @ColumnInfo(name = "deviceId")
    private String deviceId;
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "familyMemberId")
    private Integer familyMemberId = 0;
    /**
     * A Long, so that phone numbers beyond int range fit.
     */
    @ColumnInfo(name = "phoneNo")
    private Long phoneNo = 0L;
    /**
     * Like deviceId, it may be null; the getter does not map it.
     */
    @ColumnInfo(name = "email")
    private String email;

    public Integer getCountryCode() {
        return countryCode == null ? 0 : countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public Long getPhoneNo() {
        return phoneNo == null ? 0L : phoneNo;
    }

    public void setPhoneNo(Long phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
