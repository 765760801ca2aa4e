/*
 * Holds one feeding entry as plain fields, each with a getter and setter and no checks. Two nested
 * enums give the int fields their meaning: BreastPosition lists the single codes for
 * breastPosition, and ComplementaryFood lists the bits OR-ed into complementaryFood. The ints
 * default to 0, which reads as NOT_SELECTED for the breast side and as no food in the mask.
 */
package cn.belvatix.be.model.bodystatus;

/**
 * A feeding record: breast side and minutes, bottle volume, free text and a mask of
 * ComplementaryFood bits.
 */
public class FoodInfo {
    /**
     * A BreastPosition code.
     */
    private int breastPosition;
    private int breastMilkDuration;
    private int milkVolume;
    private String custom;
    /**
     * A mask of ComplementaryFood bits.
     */
    private int complementaryFood;

    public int getBreastPosition() {
        return breastPosition;
    }

    public void setBreastPosition(int breastPosition) {
        this.breastPosition = breastPosition;
    }

    public int getBreastMilkDuration() {
        return breastMilkDuration;
    }

    public void setBreastMilkDuration(int breastMilkDuration) {
        this.breastMilkDuration = breastMilkDuration;
    }

    public int getMilkVolume() {
        return milkVolume;
    }

    public void setMilkVolume(int milkVolume) {
        this.milkVolume = milkVolume;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public int getComplementaryFood() {
        return complementaryFood;
    }

    public void setComplementaryFood(int complementaryFood) {
        this.complementaryFood = complementaryFood;
    }

    /**
     * BOTH is 3, numerically LEFT | RIGHT, but it is a code of its own. breastPosition holds one
     * of these four values rather than a mask of them.
     */
    public enum BreastPosition {
        NOT_SELECTED(0),
        LEFT(1),
        RIGHT(2),
        BOTH(3);

        private final int value;

        BreastPosition(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * One bit each, in the order FoodCache lists them.
     */
    public enum ComplementaryFood {
        /**
         * Carrot with egg is stored as 8 | 65536 = 65544. A single food is present when
         * (complementaryFood & food.getValue()) != 0.
         */
        CABBAGE(1),
        BROCCOLI(2),
        NOODLE(4),
        CARROT(8),
        CORN(16),
        POTATO(32),
        TOMATO(64),
        PUMPKIN(128),
        SPINACH(256),
        CEREAL(512),
        PORRIDGE(1024),
        PUREE(2048),
        BLUEBERRY(4096),
        BANANA(8192),
        APPLE(16384),
        AVOCADO(32768),
        EGG(65536),
        MILK(131072),
        YOGURT(262144),
        MEAT_MASH(524288),
        FISH_MASH(1048576),
        BEEF(2097152),
        /**
         * CHICKEN is bit 22, the highest one. All 23 foods together give 8388607, well inside an
         * int.
         */
        CHICKEN(4194304);

        private final int value;

        ComplementaryFood(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
