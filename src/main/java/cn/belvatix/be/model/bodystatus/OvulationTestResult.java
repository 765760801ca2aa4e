/*
 * Holds the outcome of one ovulation test image, extending BodyStatusDetail. It stores the graded
 * result, when and in which timezone the test was taken, image addresses, a detection status, an
 * lh reading, line positions and a trigger state. Each of the three enum-tagged ints converts
 * through its nested enum's fromValue, which returns UNKNOWN (0) for unlisted values. equals and
 * hashCode check the superclass first and then every field declared here, and a null image address
 * equals only another null.
 */
package cn.belvatix.be.model.bodystatus;

import cn.belvatix.be.EnumField;

public class OvulationTestResult extends BodyStatusDetail {
    @EnumField(ResultType.class)
    private int resultType;
    /**
     * timestamp and timezone are separate ints, and both take part in equals, so the same instant
     * recorded with different timezone values compares unequal.
     */
    private int timestamp;
    private String imgUrl;
    private String originalImgUrl;
    private int timezone;
    @EnumField(DetectType.class)
    private int detectType;
    private int lh;
    /**
     * refLineX, testLineX and lineY are stored exactly as given; nothing here checks their range
     * or their order relative to each other.
     */
    private int refLineX;
    private int testLineX;
    private int lineY;
    @EnumField(TriggerType.class)
    private int triggerType;

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public int getLh() {
        return lh;
    }

    public void setLh(int lh) {
        this.lh = lh;
    }

    public int getRefLineX() {
        return refLineX;
    }

    public void setRefLineX(int refLineX) {
        this.refLineX = refLineX;
    }

    public int getTestLineX() {
        return testLineX;
    }

    public void setTestLineX(int testLineX) {
        this.testLineX = testLineX;
    }

    public int getLineY() {
        return lineY;
    }

    public void setLineY(int lineY) {
        this.lineY = lineY;
    }

    public String getOriginalImgUrl() {
        return originalImgUrl;
    }

    public void setOriginalImgUrl(String originalImgUrl) {
        this.originalImgUrl = originalImgUrl;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    @Override
    public String toString() {
        return "OvulationTestResult{" +
                "resultType=" + resultType +
                ", timestamp=" + timestamp +
                ", imgUrl='" + imgUrl + '\'' +
                ", originalImgUrl='" + originalImgUrl + '\'' +
                ", timezone=" + timezone +
                ", detectType=" + detectType +
                ", lh=" + lh +
                ", refLineX=" + refLineX +
                ", testLineX=" + testLineX +
                ", lineY=" + lineY +
                ", triggerType=" + triggerType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OvulationTestResult that = (OvulationTestResult) o;
        return resultType == that.resultType &&
                timestamp == that.timestamp &&
                timezone == that.timezone &&
                detectType == that.detectType &&
                lh == that.lh &&
                refLineX == that.refLineX &&
                testLineX == that.testLineX &&
                lineY == that.lineY &&
                triggerType == that.triggerType &&
                (imgUrl != null ? imgUrl.equals(that.imgUrl) : that.imgUrl == null) &&
                (originalImgUrl != null ? originalImgUrl.equals(that.originalImgUrl) : that.originalImgUrl == null);
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-31 fold as the other body-status classes, with a null URL
        // contributing 0.
        int result = super.hashCode();
        result = 31 * result + resultType;
        result = 31 * result + timestamp;
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (originalImgUrl != null ? originalImgUrl.hashCode() : 0);
        result = 31 * result + timezone;
        result = 31 * result + detectType;
        result = 31 * result + lh;
        result = 31 * result + refLineX;
        result = 31 * result + testLineX;
        result = 31 * result + lineY;
        result = 31 * result + triggerType;
        return result;
    }

    public enum ResultType {
        UNKNOWN(0),
        LOW(1),
        HIGH(2),
        PEAK(3);

        private final int value;

        ResultType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * ResultType values rise with the grade, so fromValue(3) gives PEAK and anything outside 0
         * to 3 gives UNKNOWN.
         */
        public static ResultType fromValue(Integer value) {
            for (ResultType t : values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum DetectType {
        UNKNOWN(0),
        SUCCESS(1),
        TEST_LINE_FAILED(2),
        BOTH_LINE_FAILED(3);

        private final int value;

        DetectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * fromValue(2) gives TEST_LINE_FAILED, and a negative value gives UNKNOWN.
         */
        public static DetectType fromValue(Integer value) {
            for (DetectType t : values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum TriggerType {
        UNKNOWN(0),
        // 未观察到峰值
        NOT_REACH_PEAK(1),
        // 已经观察到峰值
        REACH_PEAK(2),
        // 峰值减弱中
        TURN_WEAK(3);

        private final int value;

        TriggerType(int value) {
            this.value = value;
        }

        /**
         * The three non-zero states take 1 to 3 in the order of the comments above, so
         * fromValue(4) gives UNKNOWN.
         */
        public static TriggerType fromValue(Integer value) {
            for (TriggerType t : values()) {
                if (t.getValue() == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
