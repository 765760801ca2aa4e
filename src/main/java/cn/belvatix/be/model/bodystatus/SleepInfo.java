package cn.belvatix.be.model.bodystatus;

/**
 * A sleep record: bed and wake times as timestamps, and the hours slept.
 */
public class SleepInfo {
    private int startTime;
    private int endTime;
    private float sleepHours;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public float getSleepHours() {
        return sleepHours;
    }

    public void setSleepHours(float sleepHours) {
        this.sleepHours = sleepHours;
    }
}
