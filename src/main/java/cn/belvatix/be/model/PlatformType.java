package cn.belvatix.be.model;

/**
 * Phone platform, sent with upgrade, configuration and points requests.
 */
public enum PlatformType {
    ANDROID(1);

    private final int value;

    PlatformType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
