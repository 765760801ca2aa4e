package cn.belvatix.be.unit;

/**
 * Unit of a growth record's height and head circumference.
 */
public enum LengthUnit {
    CM(1),
    INCH(2);

    private final int value;

    LengthUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
