package cn.belvatix.be.model;

/**
 * The app a record, banner or device report comes from. BON_BABY is this app.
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
