package cn.belvatix.be.model;

/**
 * Countries the app treats apart, by the two-letter ISO code the user model stores.
 */
public enum Country {
    CN("CN"),
    US("US");

    private final String twoDigitIso;

    Country(String twoDigitIso) {
        this.twoDigitIso = twoDigitIso;
    }

    public String getTwoDigitIso() {
        return twoDigitIso;
    }
}
