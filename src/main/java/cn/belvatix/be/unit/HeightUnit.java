/*
 * Pairs each height unit with a stored integer code and a display label, and turns a code back
 * into its constant.
 */
package cn.belvatix.be.unit;

public enum HeightUnit {
    UNKNOWN(0, ""),
    CM(1, "cm"),
    INCH(2, "inch");
    private final int value;
    private final String unit;

    HeightUnit(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Scans values() in order; any unmatched code gives UNKNOWN, and a null argument throws
     * NullPointerException when unboxed for the comparison.
     */
    public static HeightUnit fromValue(Integer i) {
        for (HeightUnit h : HeightUnit.values()) {
            if (h.getValue() == i) {
                return h;
            }
        }

        return HeightUnit.UNKNOWN;
    }

    public int getValue() {
        return this.value;
    }

    public String getUnit() {
        return this.unit;
    }
}
