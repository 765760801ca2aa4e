package cn.belvatix.be.model;

/**
 * Stage of a menstrual period. Only the default stage is used by this app.
 */
public enum PeriodStageType {
    UNKNOWN(0);

    private final int value;

    PeriodStageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
