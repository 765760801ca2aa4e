/*
 * Two-valued gender enum stored as a byte code, with a lenient decoder.
 */
package cn.belvatix.be.model;

public enum Gender {
    Female((byte) 0),
    Male((byte) 1);
    private byte value;

    Gender(byte value) {
        this.value = value;
    }

    public static Gender fromValue(Byte value) {
        switch (value) {
            case 0:
                return Female;
            case 1:
            // Any code other than 0, e.g. 5, falls through to Male.
            default:
                return Male;
        }
    }

    public byte getValue() {
        return value;
    }
}
