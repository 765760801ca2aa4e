/*
 * Temperature units, each pairing a stored integer code with its display symbol.
 */
package cn.belvatix.be.model;

public enum TemperatureUnit {
    //摄氏度
    CENTIGRADE (0 , "℃"),
    //华氏度
    FAHRENHEIT(1 , "℉");

    private final int value;
    private final String symbol;

    TemperatureUnit(int value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }

    /**
     * 根据值取出枚举，未匹配时返回摄氏度
     */
    public static TemperatureUnit fromValue(int value) {
        // Scans values() in order, so any unknown code, for example 5, falls back to CENTIGRADE
        // rather than null.
        for (TemperatureUnit measureType : values()) {
            if(measureType.value == value) {
                return measureType;
            }
        }
        return CENTIGRADE;
    }

    public int getValue() {
        return value;
    }
    public String getSymbol() {
        return symbol;
    }


}
