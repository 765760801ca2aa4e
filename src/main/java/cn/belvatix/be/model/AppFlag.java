package cn.belvatix.be.model;

/**
 * The app a record, banner or device report comes from. BON_BABY is this app; 0 on the wire means
 * the sender set no app.
 */
public enum AppFlag {
    BON_BABY(1);

    private final int value;

    AppFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
