/*
 * Holds one stool entry: texture and colour as int codes, a free note and an image key. The nested
 * Texture and Color enums name those codes. Each enum's fromValue turns a stored int back into a
 * constant by scanning the constants in declaration order, so a caller reads getTexture() or
 * getColor() and then converts. Both enums use 0 for UNKNOWN, which is also the value of a field
 * never set.
 */
package cn.belvatix.be.model.bodystatus;

/**
 * A stool record: Texture and Color codes, a note and a picture key.
 */
public class PooPoo {
    private int texture;
    private int color;
    private String note;
    private String imageUrl;

    public int getTexture() {
        return texture;
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public enum Texture {
        UNKNOWN(0),
        WATERY(1),
        RUNNY(2),
        MUSHY(3),
        SMOOTH(4),
        FIRM(5),
        HARD(6);

        private final int value;

        Texture(int value) {
            this.value = value;
        }

        /**
         * A code with no constant gives UNKNOWN. A null argument throws NullPointerException when
         * unboxed.
         */
        public static Texture fromValue(Integer value) {
            for (Texture item : Texture.values()) {
                // The int from getValue() is compared with the Integer argument by unboxing, so
                // the match is numeric. For example, fromValue(5) returns FIRM.
                if (item.getValue() == value) {
                    return item;
                }
            }
            // With no match, the result is UNKNOWN rather than null, so fromValue(9) and
            // fromValue(0) both give UNKNOWN.
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Color {
        UNKNOWN(0),
        MUSTARD(1),
        TAN(2),
        GREEN(3),
        DARK_GREEN(4),
        BROWN(5),
        RED(6),
        WHITE(7),
        BLACK(8);

        private final int value;

        Color(int value) {
            this.value = value;
        }

        /**
         * A code with no constant gives UNKNOWN. A null argument throws NullPointerException when
         * unboxed.
         */
        public static Color fromValue(Integer value) {
            for (Color item : Color.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            // As with Texture, an unmatched code such as 12 gives UNKNOWN, the same constant as 0.
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
