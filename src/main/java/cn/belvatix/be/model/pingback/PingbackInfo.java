/*
 * Records one usage figure for a named page or widget at a timestamp. statisticsType holds a
 * StatisticsType code that decides how statisticsValue reads: with COUNT (1), a value of 3 means
 * three uses, and with DURATION (2), it means 3 seconds.
 */
package cn.belvatix.be.model.pingback;

/**
 * A usage count or duration of one page or widget.
 */
public class PingbackInfo {
    private int userId;
    private int timestamp;
    private String widget;
    /**
     * The default 0 matches neither constant, so an entry whose type was never set gives its value
     * no defined meaning.
     */
    private int statisticsType;
    private int statisticsValue;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public int getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(int statisticsType) {
        this.statisticsType = statisticsType;
    }

    public int getStatisticsValue() {
        return statisticsValue;
    }

    public void setStatisticsValue(int statisticsValue) {
        this.statisticsValue = statisticsValue;
    }

    /**
     * COUNT values are times, DURATION values seconds.
     */
    public enum StatisticsType {
        COUNT(1),
        DURATION(2);

        private final int value;

        StatisticsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
