/*
 * Pairs each weight unit with a stored integer code and a display label, and turns a code back
 * into its constant.
 */
package cn.belvatix.be.unit;

public enum WeightUnit {
    UNKNOWN(0, ""),
    KILOGRAM(1, "kg"),
    POUND(2, "lb"),
    JIN(3, "斤");

    private final int value;
    private final String unit;

    WeightUnit(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Codes 0 to 3 map directly; any other code gives UNKNOWN, and a null argument throws
     * NullPointerException on unboxing.
     */
    public static WeightUnit fromValue(Integer i) {
        for (WeightUnit h : WeightUnit.values()) {
            if (h.getValue() == i) {
                return h;
            }
        }

        return WeightUnit.UNKNOWN;
    }

    public int getValue() {
        return this.value;
    }

    public String getUnit() {
        return this.unit;
    }
}
