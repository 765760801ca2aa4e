/*
 * Plain data holder for one way of earning points, or for the server's reply to an uploaded
 * transaction. The nested enums give the int codes that the category and flag fields hold.
 */
package cn.belvatix.be.model.point;

/**
 * A way to earn points, or the reply to an uploaded transaction.
 */
public class PointEarnInfo {
    private String title;
    private int points;
    /**
     * Holds a Category code as an int, not the enum, so compare it with getValue(): for example,
     * DAILY_REWARD.getValue() is 2.
     */
    private int category;
    private int maxRewardTimesPerDay;
    /**
     * SUCCESS when the uploaded transaction earned points.
     */
    private int flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getMaxRewardTimesPerDay() {
        return maxRewardTimesPerDay;
    }

    public void setMaxRewardTimesPerDay(int maxRewardTimesPerDay) {
        this.maxRewardTimesPerDay = maxRewardTimesPerDay;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public enum Category {
        NEWBIE_REWARD(1),
        DAILY_REWARD(2);

        private final int value;

        Category(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Compare getFlag() with SUCCESS.getValue(), which is 1; a flag that was never set reads 0,
     * which matches no code.
     */
    public enum Flag {
        SUCCESS(1);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
