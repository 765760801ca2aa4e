package cn.belvatix.be.model.bodystatus;

/**
 * One daily record as the server stores it. detail holds the JSON of the record kind's own class
 * (Growth, FoodInfo, PooPoo, ...).
 */
public class BodyStatus {
    private int userId;
    private int familyMemberId;
    private int timestamp;
    private StatusType type;
    private int value;
    private String description;
    private String detail;
    private int createTime;
    private int timeZone;
    private int appFlag;
    /**
     * A mask of Flag bits.
     */
    private int flag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(int familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public StatusType getType() {
        return type;
    }

    public void setType(StatusType type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Record kinds. The codes are stored in the local table's type column.
     */
    public enum StatusType {
        PERIOD(1),
        PREGNANT(2),
        GROWTH(3),
        GENERAL_SYMPTOMS(4),
        FOOD(5),
        SLEEP(6),
        POO_POO(7),
        /**
         * Medication records. BodyStatusModelDao queries type 16 for them.
         */
        DAILY_NOTES(16),
        /**
         * Diary notes with pictures.
         */
        EARMO_DAILY_NOTES(17);

        private final int value;

        StatusType(int value) {
            this.value = value;
        }

        /**
         * Returns null for a code with no constant. A null argument throws NullPointerException
         * when unboxed.
         */
        public static StatusType fromValue(Integer value) {
            for (StatusType item : StatusType.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Flag {
        /**
         * Set on records a device measured; manual input has it clear.
         */
        BODY_STATUS_FLAG_DEVICE_UPLOADED(1);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
