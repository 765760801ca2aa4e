/*
 * Pairs each singular or plural day form with an integer code and turns codes back into constants.
 */
package cn.belvatix.be.unit;

public enum SingularPluralType {
    UNKNOWN(0),
    DAY_SINGULAR(1),
    DAY_PLURAL(2);

    private final int value;

    SingularPluralType(int value) {
        this.value = value;
    }

    /**
     * Unmatched codes give UNKNOWN (code 0); a null argument throws NullPointerException when
     * unboxed for the comparison.
     */
    public static SingularPluralType fromValue(Integer i) {
        for (SingularPluralType h : SingularPluralType.values()) {
            if (h.getValue() == i) {
                return h;
            }
        }

        return SingularPluralType.UNKNOWN;
    }

    public int getValue() {
        return this.value;
    }
}
