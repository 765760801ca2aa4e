/*
 * Keeps only a tip's id from the reply; TipType supplies the int codes 1 and 2 for the two kinds.
 */
package cn.belvatix.be.model;

/**
 * A tip from GET tip.
 */
public class Tip {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public enum TipType {
        COMMON_TIP(1),
        SPECIFIC_TIP(2);

        private final int value;

        TipType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
