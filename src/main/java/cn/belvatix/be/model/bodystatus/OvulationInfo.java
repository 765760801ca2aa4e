/*
 * Records how an ovulation was confirmed for one body-status entry, extending BodyStatusDetail.
 * confirmTypes is a bit set of ConfirmType values marked @BitCompression, and the custom text is
 * tied to its CUSTOM bit. setCustom sets or clears that bit, and hasCustom needs both the bit and
 * the text. equals and hashCode combine the superclass result with the fields declared here.
 */
package cn.belvatix.be.model.bodystatus;

import cn.belvatix.be.BitCompression;
import cn.belvatix.be.EnumField;

public class OvulationInfo extends BodyStatusDetail {
    @Deprecated
    private boolean isOvulationDay;
    @BitCompression
    @EnumField(ConfirmType.class)
    private int confirmTypes = 0;
    private String custom;
    @EnumField(ConfirmResult.class)
    private int confirmResult;
    private int expectedTime;

    @Deprecated
    public boolean isOvulationDay() {
        return isOvulationDay;
    }

    @Deprecated
    public void setOvulationDay(boolean ovulationDay) {
        isOvulationDay = ovulationDay;
    }

    public int getConfirmTypes() {
        return confirmTypes;
    }

    /**
     * Adds one type to the set without clearing the others. It never removes a bit, so
     * setConfirmTypes is the way to replace the whole set.
     */
    public void setConfirmType(int confirmType) {
        confirmTypes |= confirmType;
    }

    /**
     * Replaces the whole set. This can set or clear the CUSTOM bit without touching custom, which
     * is why hasCustom checks both.
     */
    public void setConfirmTypes(int confirmTypes) {
        this.confirmTypes = confirmTypes;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        // Setting text also sets bit 32, and null clears it. With confirmTypes at 5,
        // setCustom("x") gives 37 and setCustom(null) brings it back to 5.
        this.custom = custom;
        if (custom != null) {
            confirmTypes |= ConfirmType.CUSTOM.getValue();
        } else {
            confirmTypes &= (~ConfirmType.CUSTOM.getValue());
        }
    }

    /**
     * True only when bit 32 is set and custom is non-null; setConfirmTypes(32) alone leaves it
     * false.
     */
    public boolean hasCustom() {
        return (confirmTypes & ConfirmType.CUSTOM.getValue()) != 0 && custom != null;
    }

    public int getConfirmResult() {
        return confirmResult;
    }

    public void setConfirmResult(int confirmResult) {
        this.confirmResult = confirmResult;
    }

    public int getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(int expectedTime) {
        this.expectedTime = expectedTime;
    }

    @Override
    public String toString() {
        return "OvulationInfo{" +
                "isOvulationDay=" + isOvulationDay +
                ", confirmTypes=" + confirmTypes +
                ", custom='" + custom + '\'' +
                ", confirmResult=" + confirmResult +
                ", expectedTime=" + expectedTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OvulationInfo that = (OvulationInfo) o;
        return isOvulationDay == that.isOvulationDay &&
                confirmTypes == that.confirmTypes &&
                confirmResult == that.confirmResult &&
                expectedTime == that.expectedTime &&
                (custom != null ? custom.equals(that.custom) : that.custom == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isOvulationDay ? 1 : 0);
        result = 31 * result + confirmTypes;
        result = 31 * result + (custom != null ? custom.hashCode() : 0);
        result = 31 * result + confirmResult;
        result = 31 * result + expectedTime;
        return result;
    }

    public enum ConfirmType {
        UNKNOWN(0),
        BBT(1), // 体温
        CERVICAL_MUCUS(2), // 宫颈黏液
        OPK(4), // 排卵试纸
        BLOOD_TEST(8), // 血检
        ULTRASOUND(16), // B 超
        CUSTOM(32);  // 用户自定义

        private final int value;

        ConfirmType(int value) {
            this.value = value;
        }

        /**
         * Matches one value at a time. A combined set such as 5 equals no constant and returns
         * UNKNOWN, so a set has to be tested bit by bit against each getValue().
         */
        public static ConfirmType fromValue(Integer value) {
            for (ConfirmType t : values()) {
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

    public enum ConfirmResult {
        UNKNOWN(0),
        POSITIVE(1),
        NEGATIVE(2);

        private final int value;

        ConfirmResult(int value) {
            this.value = value;
        }

        public static ConfirmResult fromValue(Integer value) {
            for (ConfirmResult t : values()) {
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
