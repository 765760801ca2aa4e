/*
 * Supported languages, each with an int code, a short language code and an optional alias, plus
 * lookups between these forms. Every lookup scans values() in declaration order and falls back to
 * a default when nothing matches.
 */
package cn.belvatix.be.model;

public enum Language {
    CHINESE(1, "zh", "zh-Hans"),
    ENGLISH(2, "en"),
    TURKISH(3, "tr"),
    GERMAN(4, "de"),
    JAPANESE(5, "ja"),
    FRENCH(6, "fr"),
    ITALIAN(7, "it"),
    SPANISH(8, "es");

    private final int language;
    private final String code;
    private final String alias;

    Language(int language, String code) {
        this.language = language;
        this.code = code;
        this.alias = "";
    }

    Language(int language, String code, String alias) {
        this.language = language;
        this.code = code;
        this.alias = alias;
    }

    /**
     * Returns the caller's fallback code for unmatched ints, e.g. toCode(9, ENGLISH) gives "en".
     */
    public static String toCode(int language, Language defaultLanguage) {
        for (Language l : Language.values()) {
            if (l.getValue() == language) {
                return l.getCode();
            }
        }
        return defaultLanguage.getCode();
    }

    public static Language fromValue(Integer language) {
        for (Language l : Language.values()) {
            if (l.getValue() == language) {
                return l;
            }
        }
        // Unknown or out-of-range codes, such as 0, resolve to CHINESE.
        return CHINESE;
    }

    public static Language fromCode(String code) {
        for (Language l : Language.values()) {
            // Comparison is case-sensitive: "zh-Hans" matches the alias of CHINESE, while "EN" or
            // null match nothing and fall back to CHINESE.
            if (l.getCode().equals(code) || (!l.getAlias().isEmpty() && l.getAlias().equals(code))) {
                return l;
            }
        }
        return CHINESE;
    }

    public int getValue() {
        return language;
    }

    public String getCode() {
        return code;
    }

    public String getAlias() {
        return alias;
    }
}
