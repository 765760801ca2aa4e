package cn.belvatix.be.model;

/**
 * Kind of log file the server hands an upload token for.
 */
public enum LogType {
    DEBUG(1);

    private final int value;

    LogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
