/*
 * Carries every account field the server exchanges as a flat bean with no logic. Getters and
 * setters read and write the fields directly, unset numbers stay 0 and unset strings stay null,
 * and flag and source are plain ints that the nested Flag and Source enums supply codes for.
 * Because UserModel is filled by matching field names, renaming a field here without the same
 * change there drops that value from the copy.
 */
package cn.belvatix.be.model;

/**
 * An account as the server sends and takes it. Field names match UserModel, which is filled from it
 * by a Gson round trip; password holds the encrypted password.
 */
public class User {
    private int id;
    private int countryCode;
    /**
     * A String beside the numeric countryCode; the two are set separately and nothing keeps them
     * in step.
     */
    private String country;
    /**
     * A long, since an 11-digit phone number is above the int limit of 2147483647; the dialing
     * prefix sits apart in countryCode.
     */
    private long phoneNo;
    private String email;
    private String password;
    /**
     * An int, so the leading zeros of a typed code are lost, e.g. 0123 becomes 123.
     */
    private int verifyCode;
    private String nickname;
    private int birthday;
    /**
     * createTime and birthday are ints, so each holds a whole number up to 2147483647, with no
     * unit fixed by this class.
     */
    private int createTime;
    /**
     * A zone ID such as "Asia/Shanghai".
     */
    private String registerTimezone;
    /**
     * A short, so values above 32767 cannot be held.
     */
    private short type;
    /**
     * A mask of Flag bits.
     */
    private int flag;
    /**
     * An int matching a Source value such as 1 for EASY_AT_HOME; 0 has no constant.
     */
    private int source;
    /**
     * These are plain ints with no range check here, and nothing keeps minPeriodDays at or below
     * maxPeriodDays.
     */
    private int menstruationDays;
    private int menstruationPeriod;
    private int minPeriodDays;
    private int maxPeriodDays;
    private String avatarAddress;
    /**
     * weixinId, weiboId and qqId are the same social ids that LoginRequest carries for a login.
     */
    private String weixinId;
    private String weiboId;
    private String qqId;
    /**
     * phoneId through carrier repeat the MobileDeviceInfo fields under the same names.
     */
    private String phoneId;
    private String phoneType;
    private String phoneOSVersion;
    private String appVersion;
    private String carrier;
    private String imToken;
    /**
     * The guest id that LoginRequest.temporaryId also carries; TemporaryUserBindRequest is what
     * turns a guest into a phone or e-mail account.
     */
    private String temporaryId;
    /**
     * A balance taken from the server; nothing here adds to it or checks whether it is below zero.
     */
    private int availablePoints;
    /**
     * The id of the account's own family member, which keeps readings not yet given to a baby.
     */
    private int selfMemberId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(long phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getRegisterTimezone() {
        return registerTimezone;
    }

    public void setRegisterTimezone(String registerTimezone) {
        this.registerTimezone = registerTimezone;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Replaces the whole mask; to change one bit, read getFlag, combine it with | or & ~, then set
     * the result.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getMenstruationDays() {
        return menstruationDays;
    }

    public void setMenstruationDays(int menstruationDays) {
        this.menstruationDays = menstruationDays;
    }

    public int getMenstruationPeriod() {
        return menstruationPeriod;
    }

    public void setMenstruationPeriod(int menstruationPeriod) {
        this.menstruationPeriod = menstruationPeriod;
    }

    public int getMinPeriodDays() {
        return minPeriodDays;
    }

    public void setMinPeriodDays(int minPeriodDays) {
        this.minPeriodDays = minPeriodDays;
    }

    public int getMaxPeriodDays() {
        return maxPeriodDays;
    }

    public void setMaxPeriodDays(int maxPeriodDays) {
        this.maxPeriodDays = maxPeriodDays;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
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

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getTemporaryId() {
        return temporaryId;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

    public int getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    /**
     * The partner build an account or request comes from.
     */
    public enum Source {
        /**
         * The value 1 is what goes on the wire in source; getValue gives it, not ordinal(), which
         * is 0 here.
         */
        EASY_AT_HOME(1);

        private final int value;

        Source(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Bits of flag. UNSET_CIRCLE_INFO marks a guest whose cycle lengths are still the defaults.
     */
    public enum Flag {
        /**
         * Test with (getFlag() & UNSET_CIRCLE_INFO.getValue()) != 0; clearing with flag & ~1 keeps
         * any other bits.
         */
        UNSET_CIRCLE_INFO(1);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
