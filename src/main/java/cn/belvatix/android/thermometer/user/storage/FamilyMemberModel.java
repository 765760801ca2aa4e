/*
 * Room entity for one family member, with one column per field under the field's own name. Because
 * the fields are private, Room reads them through these getters when it writes a row, so a number
 * field left null is stored as 0. familyId and userId are plain ints and can never be null. The
 * other numbers are Integer, so a setter or a deserializer may still put null in them.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;

import cn.belvatix.android.thermometer.model.Model;

import java.io.Serializable;

/**
 * A family member (the user or a baby) as stored locally; familyId is the server's member id.
 * Serializable: screens pass it in Intents. The number getters map null to 0.
 */
@Entity(tableName = "FamilyMemberModel")
public class FamilyMemberModel extends Model implements Serializable {
    /**
     * A model whose ids were never filled has 0 here.
     */
    @ColumnInfo(name = "familyId")
    private int familyId;
    @ColumnInfo(name = "userId")
    private int userId;
    @ColumnInfo(name = "nickname")
    private String nickname;
    /**
     * This starts at 0, so a freshly built model reads 0 even before the getter's null check;
     * setAge(null) still stores null in the field.
     */
    @ColumnInfo(name = "age")
    private Integer age = 0;
    @ColumnInfo(name = "gender")
    private Integer gender = 0;
    @ColumnInfo(name = "avatarAddress")
    private String avatarAddress;
    @ColumnInfo(name = "height")
    private Integer height = 0;
    @ColumnInfo(name = "weight")
    private Integer weight = 0;
    @ColumnInfo(name = "headCircumference")
    private Integer headCircumference = 0;
    @ColumnInfo(name = "gestationalAge")
    private Integer gestationalAge = 0;
    @ColumnInfo(name = "weightUnit")
    private Integer weightUnit = 0;
    @ColumnInfo(name = "heightUnit")
    private Integer heightUnit = 0;
    /**
     * Text fields have no start value and their getters return them as they are, so nickname,
     * avatarAddress, deviceNickname and timezone may be null.
     */
    @ColumnInfo(name = "deviceNickname")
    private String deviceNickname;
    @ColumnInfo(name = "birthday")
    private Integer birthday = 0;
    @ColumnInfo(name = "status")
    private Integer status = 0;
    @ColumnInfo(name = "role")
    private Integer role = 0;
    @ColumnInfo(name = "timezone")
    private String timezone;

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The return type stays Integer but is never null, so callers can unbox it without a check.
     */
    public Integer getAge() {
        return age == null ? 0 : age;
    }

    /**
     * Accepts null; the field keeps it, and only the getter turns it into 0.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getGender() {
        return gender == null ? 0 : gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight == null ? 0 : weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getHeadCircumference() {
        return headCircumference == null ? 0 : headCircumference;
    }

    public void setHeadCircumference(Integer headCircumference) {
        this.headCircumference = headCircumference;
    }

    public Integer getGestationalAge() {
        return gestationalAge == null ? 0 : gestationalAge;
    }

    public void setGestationalAge(Integer gestationalAge) {
        this.gestationalAge = gestationalAge;
    }

    public Integer getWeightUnit() {
        return weightUnit == null ? 0 : weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getHeightUnit() {
        return heightUnit == null ? 0 : heightUnit;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getDeviceNickname() {
        return deviceNickname;
    }

    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    /**
     * birthday is held as an Integer like the other numbers, so an unset birthday reads as 0.
     */
    public Integer getBirthday() {
        return birthday == null ? 0 : birthday;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * role, like status, reads 0 when unset, so an unset role can't be told apart from a stored 0.
     */
    public Integer getRole() {
        return role == null ? 0 : role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * No null mapping here: getTimezone returns whatever was set, null included.
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
