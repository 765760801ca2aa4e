/*
 * Mirrors one stored temperature record as a bean of getters and setters, with no checks or
 * derived values. Readers combine the fields themselves, e.g. dividing a result by 100 for degrees
 * in unit and testing flag against Flag values.
 */
package cn.belvatix.be.model;

/**
 * One temperature reading as the server stores it. Results are in hundredths of a degree in unit (a
 * TemperatureUnit code); flag is a mask of Flag bits.
 */
public class Temperature {
    /**
     * The record's own id, distinct from userId and familyMemberId, which place it under an
     * account and a family member.
     */
    private int id;
    private int userId;
    private int familyMemberId;
    private int timestamp;
    private int createTime;
    /**
     * A TimeZone code that TimeZone.fromValue maps back, e.g. 23 gives EUROPE_ISTANBUL and an
     * unlisted code gives UNKNOWN.
     */
    private int timeZone;
    /**
     * Hundredths held in a short, e.g. 3685 reads as 36.85; the largest value a short holds is
     * 32767, or 327.67.
     */
    private short accurateResult;
    private short realResult;
    private short estimatedResult;
    private short rapidEstimatedResult;
    private short specialDayStatus;
    /**
     * The setter keeps the array it is given and the getter returns that same array, so a change
     * made through either one shows in this record.
     */
    private short[] originalResult;
    /**
     * A short, so it holds at most 32767 ms.
     */
    private short sampleIntervalMs;
    private int flag;
    private int appFlag;
    private int unit;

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

    public short getAccurateResult() {
        return accurateResult;
    }

    public void setAccurateResult(short accurateResult) {
        this.accurateResult = accurateResult;
    }

    public short getRealResult() {
        return realResult;
    }

    public void setRealResult(short realResult) {
        this.realResult = realResult;
    }

    public short getEstimatedResult() {
        return estimatedResult;
    }

    public void setEstimatedResult(short estimatedResult) {
        this.estimatedResult = estimatedResult;
    }

    public short getRapidEstimatedResult() {
        return rapidEstimatedResult;
    }

    public void setRapidEstimatedResult(short rapidEstimatedResult) {
        this.rapidEstimatedResult = rapidEstimatedResult;
    }

    public short getSpecialDayStatus() {
        return specialDayStatus;
    }

    public void setSpecialDayStatus(short specialDayStatus) {
        this.specialDayStatus = specialDayStatus;
    }

    public short[] getOriginalResult() {
        return originalResult;
    }

    public void setOriginalResult(short[] originalResult) {
        this.originalResult = originalResult;
    }

    public short getSampleIntervalMs() {
        return sampleIntervalMs;
    }

    public void setSampleIntervalMs(short sampleIntervalMs) {
        this.sampleIntervalMs = sampleIntervalMs;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Bits of the flag mask; a reading with no other bit set carries DEVICE_INPUT.
     */
    public enum Flag {
        /**
         * Each value is a distinct power of two, so bits combine with OR: a manual reading marked
         * abnormal carries 2 | 8 = 10, and flag & 8 != 0 tests for abnormal.
         */
        TEMPERATURE_FLAG_DEVICE_INPUT(1),
        TEMPERATURE_FLAG_MANUAL_INPUT(2),
        TEMPERATURE_FLAG_MANUAL_SELECTED(4),
        TEMPERATURE_FLAG_ABNORMAL(8),
        TEMPERATURE_FLAG_DELETED(16),
        TEMPERATURE_FLAG_OFFLINE(32);

        private final int value;

        /**
         * The codes are stored in flag, so changing one would misread every existing mask.
         */
        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
