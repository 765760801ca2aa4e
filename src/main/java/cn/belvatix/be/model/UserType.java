package cn.belvatix.be.model;

/**
 * Kind of user a task or tip is meant for. Only the default is used by this app.
 */
public enum UserType {
    UNKNOWN(0);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
