/*
 * Room entity for the account, with each private field a column under its own name; the @Ignore
 * fields are kept only in memory. Room writes through the getters, so a null number field is
 * stored as 0, or as -1 for flag. alarmFlag has no null mapping, so it can be stored as null. Gson
 * sets fields directly without setters, so a key the JSON lacks leaves the field's start value,
 * while an explicit JSON null leaves null for the getters to map.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import cn.belvatix.android.thermometer.model.Model;

/**
 * The signed-in account, one row per user. It is also filled from a server User by a Gson round
 * trip, so the field names follow User's (Model's Id stays apart from User's id). The number
 * getters map null to 0, except flag: -1 means unset, so a partial model never clears the stored
 * flag bits (UserStorage copies a flag only when it is not negative). The ignored fields are only
 * sent to the server.
 */
@Entity(tableName = "UserModel")
public class UserModel extends Model {
    /**
     * Every number starts at 0 (flag at -1), so a model built from a reply that omits a key keeps
     * that start value.
     */
    @ColumnInfo(name = "countryCode")
    private Integer countryCode = 0;
    @ColumnInfo(name = "country")
    private String country;
    @ColumnInfo(name = "phoneNo")
    private Long phoneNo = 0L;
    /**
     * This is a boxed Integer, unlike FamilyMemberModel's plain int, so it can hold null;
     * getUserId returns 0 in that case.
     */
    @ColumnInfo(name = "userId")
    private Integer userId = 0;
    @ColumnInfo(name = "password")
    private String password;
    @ColumnInfo(name = "age")
    private Integer age = 0;
    @ColumnInfo(name = "nickname")
    private String nickname;
    @ColumnInfo(name = "weixinId")
    private String weixinId;
    @ColumnInfo(name = "weiboId")
    private String weiboId;
    @ColumnInfo(name = "qqId")
    private String qqId;
    @ColumnInfo(name = "email")
    private String email;
    @ColumnInfo(name = "facebookId")
    private String facebookId;
    @ColumnInfo(name = "twitterId")
    private String twitterId;
    @ColumnInfo(name = "googleId")
    private String googleId;
    @ColumnInfo(name = "birthday")
    private Integer birthday = 0;
    @ColumnInfo(name = "lastMenstruation")
    private Integer lastMenstruation = 0;
    @ColumnInfo(name = "menstruationDays")
    private Integer menstruationDays = 0;
    @ColumnInfo(name = "menstruationPeriod")
    private Integer menstruationPeriod = 0;
    @ColumnInfo(name = "createTime")
    private Integer createTime = 0;
    @ColumnInfo(name = "selfMemberId")
    private Integer selfMemberId = 0;
    @ColumnInfo(name = "avatarAddress")
    private String avatarAddress;
    @ColumnInfo(name = "type")
    private Integer type = 0;
    /**
     * The token and its expiry are stored in separate columns; getAccessTokenExpire gives 0L when
     * the expiry is null.
     */
    @ColumnInfo(name = "accessToken")
    private String accessToken;
    @ColumnInfo(name = "accessTokenExpire")
    private Long accessTokenExpire = 0L;
    @ColumnInfo(name = "registerTimezone")
    private String registerTimezone;
    /**
     * The start value of -1 is what marks an unset flag. A model whose flag was never written
     * keeps -1, and the merge leaves the stored bits alone. A 0, by contrast, is a real value that
     * would be copied and overwrite the stored flag.
     */
    @ColumnInfo(name = "flag")
    private Integer flag = -1;
    @ColumnInfo(name = "minPeriodDays")
    private Integer minPeriodDays = 0;
    @ColumnInfo(name = "maxPeriodDays")
    private Integer maxPeriodDays = 0;
    @ColumnInfo(name = "senderCode")
    private String senderCode;
    @ColumnInfo(name = "receiverCode")
    private String receiverCode;
    @ColumnInfo(name = "role")
    private Integer role = 0;
    @ColumnInfo(name = "imToken")
    private String imToken;
    @ColumnInfo(name = "availablePoints")
    private Integer availablePoints = 0;
    @ColumnInfo(name = "temporaryId")
    private String temporaryId;
    @ColumnInfo(name = "unit")
    private Integer unit = 0;
    /**
     * The only boxed value here with no start value and no null mapping: getAlarmFlag can return
     * null, so callers must check before unboxing to boolean.
     */
    @ColumnInfo(name = "alarmFlag")
    private Boolean alarmFlag;
    @ColumnInfo(name = "deviceId")
    private String deviceId;

    @Ignore
    private Integer verifyCode = 0;
    @Ignore
    private Integer source = 0;
    @Ignore
    private String phoneId;
    @Ignore
    private String phoneType;
    @Ignore
    private String phoneOSVersion;
    @Ignore
    private String appVersion;
    @Ignore
    private String carrier;

    /**
     * Merges the fields userModel holds into this model, in place, as UserStorage.updateUser does.
     */
    public void update(UserModel userModel) {
        // A new UserStorage is made on each call. The arguments go as this first and userModel
        // second, so this model is the one changed.
        new UserStorage().updateUser(this, userModel);
    }

    public Integer getCountryCode() {
        return countryCode == null ? 0 : countryCode;
    }

    /**
     * Setters take null as it is; only the getters replace it.
     */
    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns 0L for null, so an account without a stored number reads the same as the field's
     * start value.
     */
    public Long getPhoneNo() {
        return phoneNo == null ? 0L : phoneNo;
    }

    public void setPhoneNo(Long phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * 0 stands for no user id, both when the field is null and when it was never set.
     */
    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The social ids and the email have no start value and no null mapping, so each of these
     * getters may return null.
     */
    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public Integer getBirthday() {
        return birthday == null ? 0 : birthday;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public Integer getLastMenstruation() {
        return lastMenstruation == null ? 0 : lastMenstruation;
    }

    public void setLastMenstruation(Integer lastMenstruation) {
        this.lastMenstruation = lastMenstruation;
    }

    public Integer getMenstruationDays() {
        return menstruationDays == null ? 0 : menstruationDays;
    }

    public void setMenstruationDays(Integer menstruationDays) {
        this.menstruationDays = menstruationDays;
    }

    public Integer getMenstruationPeriod() {
        return menstruationPeriod == null ? 0 : menstruationPeriod;
    }

    public void setMenstruationPeriod(Integer menstruationPeriod) {
        this.menstruationPeriod = menstruationPeriod;
    }

    public Integer getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getSelfMemberId() {
        return selfMemberId == null ? 0 : selfMemberId;
    }

    public void setSelfMemberId(Integer selfMemberId) {
        this.selfMemberId = selfMemberId;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getAccessTokenExpire() {
        return accessTokenExpire == null ? 0L : accessTokenExpire;
    }

    public void setAccessTokenExpire(Long accessTokenExpire) {
        this.accessTokenExpire = accessTokenExpire;
    }

    public String getRegisterTimezone() {
        return registerTimezone;
    }

    public void setRegisterTimezone(String registerTimezone) {
        this.registerTimezone = registerTimezone;
    }

    /**
     * Null maps to -1 rather than 0, which keeps a null flag, for example from a JSON null, on the
     * unset side of the not-negative test.
     */
    public Integer getFlag() {
        return flag == null ? -1 : flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getMinPeriodDays() {
        return minPeriodDays == null ? 0 : minPeriodDays;
    }

    public void setMinPeriodDays(Integer minPeriodDays) {
        this.minPeriodDays = minPeriodDays;
    }

    public Integer getMaxPeriodDays() {
        return maxPeriodDays == null ? 0 : maxPeriodDays;
    }

    public void setMaxPeriodDays(Integer maxPeriodDays) {
        this.maxPeriodDays = maxPeriodDays;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public Integer getRole() {
        return role == null ? 0 : role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public Integer getAvailablePoints() {
        return availablePoints == null ? 0 : availablePoints;
    }

    public void setAvailablePoints(Integer availablePoints) {
        this.availablePoints = availablePoints;
    }

    public String getTemporaryId() {
        return temporaryId;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

    /**
     * unit reads 0 when unset, as do all the Integer getters here except getFlag.
     */
    public Integer getUnit() {
        return unit == null ? 0 : unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Boolean getAlarmFlag() {
        return alarmFlag;
    }

    /**
     * A null passed here is kept and stored as null, since nothing maps it.
     */
    public void setAlarmFlag(Boolean alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * verifyCode, source, phoneType, phoneOSVersion, appVersion and carrier have getters but no
     * setters, so only direct field writes such as Gson's, or the start values, fill them.
     */
    public Integer getVerifyCode() {
        return verifyCode == null ? 0 : verifyCode;
    }

    /**
     * Reads 0 when null, the same as its start value.
     */
    public Integer getSource() {
        return source == null ? 0 : source;
    }

    public String getPhoneId() {
        return phoneId;
    }

    /**
     * phoneId is the one ignored field with a setter, so it is the only one that code can set by a
     * call.
     */
    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhoneOSVersion() {
        return phoneOSVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Like the other ignored strings, this is null unless a direct field write filled it.
     */
    public String getCarrier() {
        return carrier;
    }
}
