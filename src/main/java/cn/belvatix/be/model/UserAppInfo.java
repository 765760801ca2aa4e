/*
 * Holds one user's per-application record: device, social account ids, app and phone details,
 * banner, family role and channel. fromUser seeds a record from a User and an application flag,
 * and the remaining fields are filled through setters afterwards. equals and hashCode cover the
 * same fourteen fields, so two records match only when every field does, id included. The nested
 * enums map stored ints to named constants and fall back to a default constant for any int they do
 * not list.
 */
package cn.belvatix.be.model;

import java.util.Objects;

public class UserAppInfo {
    /**
     * The record's own key; fromUser leaves it at 0, and equals compares it, so a fresh record and
     * a stored one with identical data stay unequal until id is set.
     */
    private int id;
    /**
     * Id of the owning User, taken from user.getId() in fromUser.
     */
    private int userId;
    private int appFlag;    // 是哪个应用的
    private String phoneId; // 设备号
    private String weixinId;
    private String weiboId;
    private String qqId;
    private String appVersion;
    private String phoneType;
    private String phoneOSVersion;
    private String carrier;
    private int userBannerId;
    /**
     * Stored as a plain int; FamilyRole.fromValue turns it into a constant, with 0 or any unlisted
     * int giving Unknown.
     */
    private int familyRole;
    /**
     * Kept as a String, unlike the int-valued AppChannel enum below, so no conversion between the
     * two happens in this class.
     */
    private String appChannel;


    /**
     * Copies the identity and device fields from user and stamps the given appFlag. id,
     * userBannerId and familyRole stay 0 and appChannel stays null, so callers set those
     * afterwards if they are needed. user must be non-null, because its getters are called
     * directly.
     */
    public static UserAppInfo fromUser(User user, int appFlag) {
        UserAppInfo userAppInfo=new UserAppInfo();
        userAppInfo.setUserId(user.getId());
        userAppInfo.setAppFlag(appFlag);
        userAppInfo.setPhoneId(user.getPhoneId());
        userAppInfo.setWeiboId(user.getWeiboId());
        userAppInfo.setWeixinId(user.getWeixinId());
        userAppInfo.setQqId(user.getQqId());
        userAppInfo.setAppVersion(user.getAppVersion());
        userAppInfo.setPhoneType(user.getPhoneType());
        userAppInfo.setPhoneOSVersion(user.getPhoneOSVersion());
        userAppInfo.setCarrier(user.getCarrier());
        return userAppInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneOSVersion() {
        return phoneOSVersion;
    }

    public void setPhoneOSVersion(String phoneOSVersion) {
        this.phoneOSVersion = phoneOSVersion;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public int getUserBannerId() {
        return userBannerId;
    }

    public void setUserBannerId(int userBannerId) {
        this.userBannerId = userBannerId;
    }

    public int getFamilyRole() {
        return familyRole;
    }

    public void setFamilyRole(int familyRole) {
        this.familyRole = familyRole;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    @Override
    public String toString() {
        return "UserAppInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", appFlag=" + appFlag +
                ", phoneId='" + phoneId + '\'' +
                ", weixinId='" + weixinId + '\'' +
                ", weiboId='" + weiboId + '\'' +
                ", qqId='" + qqId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", phoneOSVersion='" + phoneOSVersion + '\'' +
                ", carrier='" + carrier + '\'' +
                ", userBannerId=" + userBannerId +
                ", familyRole=" + familyRole +
                ", appChannel=" + appChannel +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain UserAppInfo.
        if (o == null || getClass() != o.getClass()) return false;
        UserAppInfo that = (UserAppInfo) o;
        return id == that.id &&
                userId == that.userId &&
                appFlag == that.appFlag &&
                userBannerId == that.userBannerId &&
                familyRole == that.familyRole &&
                Objects.equals(phoneId, that.phoneId) &&
                Objects.equals(weixinId, that.weixinId) &&
                Objects.equals(weiboId, that.weiboId) &&
                Objects.equals(qqId, that.qqId) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(phoneType, that.phoneType) &&
                Objects.equals(phoneOSVersion, that.phoneOSVersion) &&
                Objects.equals(carrier, that.carrier) && Objects.equals(appChannel, that.appChannel);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal records always produce the same
        // hash.
        return Objects.hash(id, userId, appFlag, phoneId, weixinId, weiboId, qqId, appVersion,
                phoneType, phoneOSVersion, carrier, userBannerId, familyRole, appChannel);
    }

    public enum FamilyRole{
        Unknown(0),
        Mother(1),
        Father(2),
        FamilyMember(3),
        Other(4);

        private int value;

        FamilyRole(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order. For example, fromValue(2) returns Father,
         * while fromValue(7) matches nothing and returns Unknown. The argument is unboxed, so it
         * must be non-null.
         */
        public static FamilyRole fromValue(Integer value) {
            for (FamilyRole familyRole : values()) {
                if (value.intValue() == familyRole.getValue()) {
                    return familyRole;
                }
            }
            return Unknown;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AppChannel {
        AppStore(0),
        Official(1),
        Pgyer(2),
        GooglePlay(3),
        Amazon(4),
        /**
         * The leading underscore is there because a Java identifier cannot start with a digit.
         */
        _360(5),
        YingYongBao(6),
        WanDouJia(7),
        HuaWei(8),
        MeiZu(9),
        Smartisan(10),
        Vivo(11),
        Oppo(12),
        XiaoMi(13),
        BaiDu(14);

        private int value;

        AppChannel(int value) {
            this.value = value;
        }

        /**
         * Uses the same scan as FamilyRole.fromValue. An unlisted int such as 15 falls back to the
         * constant whose value is 0, so after conversion an unknown channel cannot be told apart
         * from value 0.
         */
        public static AppChannel fromValue(Integer value) {
            for (AppChannel channel : values()) {
                if (value.intValue() == channel.getValue()) {
                    return channel;
                }
            }
            return AppStore;
        }

        public int getValue() {
            return value;
        }
    }
}
