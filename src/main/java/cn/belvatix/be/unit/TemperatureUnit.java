/*
 * Pairs each temperature scale with an integer code and its display symbol, and turns a code back
 * into its constant.
 */
package cn.belvatix.be.unit;

public enum TemperatureUnit {
    FAHRENHEIT(1, "℉"),
    CELSIUS(2, "℃");

    private final int value;
    private final String symbol;

    TemperatureUnit(int value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }

    /**
     * There is no UNKNOWN constant, so any code other than 1 or 2 falls back to CELSIUS; a null
     * argument throws NullPointerException on unboxing.
     */
    public static TemperatureUnit fromValue(Integer value) {
        TemperatureUnit[] temperatureUnits = TemperatureUnit.values();
        for(TemperatureUnit temperatureUnit : temperatureUnits) {
            if(temperatureUnit.value == value) {
                return temperatureUnit;
            }
        }

        return CELSIUS;
    }

    public int getValue() {
        return value;
    }

    public String getSymbol() {
        return symbol;
    }
}
