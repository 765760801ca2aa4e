/*
 * Plain data holder for one points transaction: the user, the Type code, language, timestamp,
 * points, title and a JSON string whose shape depends on the type. Enum constants are stored in
 * the fields as their int codes, so callers convert with getValue() and compare ints. Nothing here
 * checks that type is a known code or that extendInfo matches it.
 */
package cn.belvatix.be.model.point;

/**
 * A points transaction. extendInfo is UpgradeAppInfo or UpgradeFirmwareInfo JSON for the upgrade
 * types.
 */
public class PointTransactionInfo {
    private int userId;
    /**
     * A Type code.
     */
    private int type;
    /**
     * An int code like type, with no enum here to check it against.
     */
    private int language;
    private int timestamp;
    private int points;
    private String title;
    /**
     * Read it by type: for UPGRADE_FIRMWARE parse it as UpgradeFirmwareInfo, and for UPGRADE_APP
     * as UpgradeAppInfo.
     */
    private String extendInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * What a transaction was earned for.
     */
    public enum Type {
        /**
         * Codes run from 1 to 19 in declaration order, so each value equals ordinal() + 1;
         * UPGRADE_APP, for example, is 15.
         */
        PAIR_EARMO(1),
        PAIR_GROWP(2),
        ADD_FAMILY_ROLE(3),
        ADD_BABY_BASIC_INFO(4),
        ADD_BABY_BIRTH_HEIGHT(5),
        ADD_BABY_BIRTH_WEIGHT(6),
        ADD_BABY_BIRTH_HEAD_CIRCUMFERENCE(7),
        ADD_BABY_BIRTH_GESTATIONAL_AGE(8),
        UPLOAD_HOME_PAGE_BANNER(9),
        UPLOAD_FROM_EARMO(10),
        UPLOAD_FROM_GROWP(11),
        ADD_DAILY_RECORD(12),
        ADD_BABY_DIARY_BANNER(13),
        UPGRADE_FIRMWARE(14),
        UPGRADE_APP(15),
        ADD_VACCINE_RECORD(16),
        FIVE_STAR_REVIEW(17),
        ADD_NICKNAME(18),
        ADD_PROFILE_PICTURE(19);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
