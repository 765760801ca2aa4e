/*
 * Mutable data holder for one person: an id and a userId, body measurements with separate unit
 * fields, a birthday, a timezone and several attributes kept as plain int codes, plus a readable
 * toString. The nested Role, Status and GestationalAge enums each map an int code to a constant
 * and fall back to a default for unknown codes. The class never calls those enums itself, so any
 * decoding of its int fields happens in the caller.
 */
package cn.belvatix.be.model;

public class FamilyMember {
    private int id;
    private int userId;
    private String nickname;
    private Gender gender;
    private String avatarAddress;
    private int height;
    private int weight;
    /**
     * Units are kept beside the values, so height and weight only make sense when read together
     * with heightUnit and weightUnit.
     */
    private int weightUnit;
    private String deviceNickname;
    private int birthday;
    private int status;
    private int heightUnit;
    private int headCircumference;//头围
    private int gestationalAge;//孕周
    private String timezone;
    /**
     * Plain int rather than a Role constant; if it is decoded through Role.fromValue, unknown
     * codes become OTHER.
     */
    private int role;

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

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getDeviceNickname() {
        return deviceNickname;
    }

    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public int getHeadCircumference() {
        return headCircumference;
    }

    public void setHeadCircumference(int headCircumference) {
        this.headCircumference = headCircumference;
    }

    public int getGestationalAge() {
        return gestationalAge;
    }

    public void setGestationalAge(int gestationalAge) {
        this.gestationalAge = gestationalAge;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and gender prints as the enum constant name,
        // e.g. Male.
        return "FamilyMember{" +
                "id=" + id +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", avatarAddress='" + avatarAddress + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", weightUnit=" + weightUnit +
                ", deviceNickname='" + deviceNickname + '\'' +
                ", birthday=" + birthday +
                ", status=" + status +
                ", heightUnit=" + heightUnit +
                ", headCircumference=" + headCircumference +
                ", gestationalAge=" + gestationalAge +
                ", timezone='" + timezone + '\'' +
                ", role=" + role +
                '}';
    }

    /**
     * Each code equals the constant's ordinal, 0 to 2.
     */
    public enum Role {
        BABY(0),
        SELF(1),
        OTHER(2);
        private final int value;

        Role(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This is an instance method, so it is reached through any constant, e.g.
         * Role.SELF.fromValue(0) returns BABY; a null argument throws NullPointerException when it
         * is unboxed for the == comparison.
         */
        public Role fromValue(Integer role) {
            for (Role r : Role.values()) {
                if (r.getValue() == role) {
                    return r;
                }
            }
            // Codes outside 0 to 2, e.g. 5, map to OTHER instead of failing.
            return OTHER;
        }
    }

    public enum Status {
        INVALID(0),
        VALID(1),
        DELETED(2);
        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Uses the same linear scan as Role.fromValue, and a null argument also throws on
         * unboxing; an unmatched code such as 9 returns INVALID, so an unknown status reads as
         * neither VALID nor DELETED.
         */
        public Status fromValue(Integer status) {
            for (Status s : Status.values()) {
                if (s.getValue() == status) {
                    return s;
                }
            }
            return INVALID;
        }
    }

    /**
     * Codes run from 0 to 12 and equal the ordinals; GA_W28 through GA_W36 each cover one week,
     * with week 28 at code 2 and week 36 at code 10.
     */
    public enum GestationalAge {
        UNKNOWN(0),
        GA_W28_LESS(1),//28周以下
        GA_W28(2),
        GA_W29(3),
        GA_W30(4),
        GA_W31(5),
        GA_W32(6),
        GA_W33(7),
        GA_W34(8),
        GA_W35(9),
        GA_W36(10),
        GA_W37_W41(11),//37-41周
        GA_W42_PLUS(12);//42周以上

        private final int value;

        GestationalAge(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Trace: fromValue(5) scans until it reaches GA_W31, whose value is 5; fromValue(13) finds
         * no match and returns UNKNOWN.
         */
        public GestationalAge fromValue(Integer age) {
            for (GestationalAge a : GestationalAge.values()) {
                if (a.getValue() == age) {
                    return a;
                }
            }
            return UNKNOWN;
        }
    }
}
