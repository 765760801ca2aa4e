/*
 * Adds menstruation details for one body-status entry on top of BodyStatusDetail: flags for start,
 * end, progress, server creation and lasting, four graded scales stored as ints, and an expected
 * time. Each graded int carries @EnumField naming its nested enum. That enum's fromValue converts
 * the stored int back to a constant and defaults to UNKNOWN (0) for values it does not list.
 * equals and hashCode delegate to the superclass first and then fold in every field declared here,
 * so both parts must match.
 */
package cn.belvatix.be.model.bodystatus;

import cn.belvatix.be.EnumField;

public class MenstruationInfo extends BodyStatusDetail {
    private boolean isStart;
    private boolean isEnd;
    private boolean isInProgress;
    /**
     * Compared in equals like the other flags, so a server-made entry and a client-made entry with
     * otherwise equal data are unequal.
     */
    private boolean isCreatedByServer;
    @EnumField(Volume.class)
    private int volume;
    @EnumField(Cramps.class)
    private int cramps;
    @EnumField(Color.class)
    private int color;
    @EnumField(BloodClot.class)
    private int bloodClot;
    private boolean isLasting;
    /**
     * Only passes through the getter, the setter, equals and hashCode; this class gives it no
     * unit.
     */
    private int expectedTime;

    public boolean isStart() {
        return isStart;
    }

    /**
     * Named setStart rather than setIsStart, which pairs it with isStart() as a JavaBeans boolean
     * property called start.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(boolean inProgress) {
        isInProgress = inProgress;
    }

    public boolean isCreatedByServer() {
        return isCreatedByServer;
    }

    public void setCreatedByServer(boolean createdByServer) {
        isCreatedByServer = createdByServer;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getCramps() {
        return cramps;
    }

    public void setCramps(int cramps) {
        this.cramps = cramps;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBloodClot() {
        return bloodClot;
    }

    public void setBloodClot(int bloodClot) {
        this.bloodClot = bloodClot;
    }

    public boolean isLasting() {
        return isLasting;
    }

    public void setLasting(boolean lasting) {
        isLasting = lasting;
    }

    public int getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(int expectedTime) {
        this.expectedTime = expectedTime;
    }

    @Override
    public String toString() {
        return "MenstruationInfo{" +
                "isStart=" + isStart +
                ", isEnd=" + isEnd +
                ", isInProgress=" + isInProgress +
                ", isCreatedByServer=" + isCreatedByServer +
                ", volume=" + volume +
                ", cramps=" + cramps +
                ", color=" + color +
                ", bloodClot=" + bloodClot +
                ", isLasting=" + isLasting +
                ", expectedTime=" + expectedTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass fields are checked first, so a mismatch there returns false before any local
        // field is read.
        if (!super.equals(o)) return false;
        MenstruationInfo that = (MenstruationInfo) o;
        return isStart == that.isStart &&
                isEnd == that.isEnd &&
                isInProgress == that.isInProgress &&
                isCreatedByServer == that.isCreatedByServer &&
                volume == that.volume &&
                cramps == that.cramps &&
                color == that.color &&
                bloodClot == that.bloodClot &&
                isLasting == that.isLasting &&
                expectedTime == that.expectedTime;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with the multiply-by-31 step,
        // counting a boolean as 1 or 0. For example, with a superclass hash of 0 and only isStart
        // true, result is 31*0+1 = 1 after the isStart line.
        int result = super.hashCode();
        result = 31 * result + (isStart ? 1 : 0);
        result = 31 * result + (isEnd ? 1 : 0);
        result = 31 * result + (isInProgress ? 1 : 0);
        result = 31 * result + (isCreatedByServer ? 1 : 0);
        result = 31 * result + volume;
        result = 31 * result + cramps;
        result = 31 * result + color;
        result = 31 * result + bloodClot;
        result = 31 * result + (isLasting ? 1 : 0);
        result = 31 * result + expectedTime;
        return result;
    }

    public enum Volume {
        UNKNOWN(0),
        LIGHT(1),
        MEDIUM(2),
        HEAVY(3),
        FEW(4);
        private final int value;

        Volume(int value) {
            this.value = value;
        }

        /**
         * Compares each constant's int with the boxed argument, which Java unboxes for ==.
         * fromValue(3) gives HEAVY and fromValue(9) gives UNKNOWN.
         */
        public static Volume fromValue(Integer value) {
            for (Volume t : values()) {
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

    public enum Cramps {
        UNKNOWN(0),
        MILD(1),
        MODERATE(2),
        SEVERE(3),
        DYING(4);
        private final int value;

        Cramps(int value) {
            this.value = value;
        }

        public static Cramps fromValue(Integer value) {
            for (Cramps t : values()) {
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

    public enum Color {
        UNKNOWN(0),
        PINK(1),
        RED(2),
        DARK_RED(3),
        LIGHT_PINK(4),
        BROWN(5);
        private final int value;

        Color(int value) {
            this.value = value;
        }

        /**
         * Values run from 0 to 5 in declaration order, so fromValue(5) gives BROWN and any
         * negative value or value above 5 gives UNKNOWN.
         */
        public static Color fromValue(Integer value) {
            for (Color t : values()) {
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

    public enum BloodClot {
        UNKNOWN(0),
        NONE(1),
        LITTLE(2),
        LOTS(3);
        private final int value;

        BloodClot(int value) {
            this.value = value;
        }

        /**
         * NONE is 1 rather than 0 because 0 belongs to UNKNOWN, so an unset field reads as
         * unknown, not as no clots.
         */
        public static BloodClot fromValue(Integer value) {
            for (BloodClot t : values()) {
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
