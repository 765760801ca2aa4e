package cn.belvatix.be.model;

/**
 * Kinds of Bluetooth device: SMARTTHERMO is the ear thermometer, GROWP the height and weight meter.
 * The code goes into server queries and points records.
 */
public enum DeviceType {
    BASAL_THERMOMETER(1),
    SMARTTHERMO(2),
    GROWP(3);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
