/*
 * Shared numeric limits for the temperature features: a default interval, day counts for chart
 * screens, and normal temperature ranges in Celsius and Fahrenheit for each chart type.
 */
package cn.belvatix.android.thermometer.temperature;

public class Constants {

    /**
     * 5 × 24 × 3600 = 432000, that is, five days counted in seconds.
     */
    public static final int TEMPERATURE_HABIT_DEFAULT_INTERVAL = 5 * 24 * 3600;
    public static final int DATA_CLEARED_START_TIME = 915120000;

    /**
     * Each total is screens times days per screen: 6 × 29 = 174 here, and 6 × 15 = 90 for the
     * vertical set below.
     */
    public static final int DAYS_TOTAL = 174;
    public static final int DAYS_EACH_SCREEN = 29;
    public static final int DAYS_SCREENS = 6;
    public static final int DAYS_TOTAL_VERTICAL = 90;
    public static final int DAYS_EACH_SCREEN_VERTICAL = 15;
    public static final int DAYS_SCREENS_VERTICAL = 6;

    /**
     * The Celsius bounds for the CURVE type; getChartShow drops readings outside them, and
     * isBetweenNormalTemperature tests against them with both ends included.
     */
    public static final float MAX_TEMPERATURE_IN_CENT_NORMAL = 37.5F;
    public static final float MIN_TEMPERATURE_IN_CENT_NORMAL = 35.5F;

    public static final float MAX_TEMPERATURE_IN_CENT_HOME_NORMAL = 37F;
    public static final float MIN_TEMPERATURE_IN_CENT_HOME_NORMAL = 36F;

    public static final float MAX_TEMPERATURE_IN_CENT_HOME_PREGNANT = 37.5F;
    public static final float MIN_TEMPERATURE_IN_CENT_HOME_PREGNANT = 36.5F;

    /**
     * The Fahrenheit bounds, which the Utils getters return in place of the Celsius ones when the
     * display unit is Fahrenheit.
     */
    public static final float MAX_TEMPERATURE_IN_FAHR_NORMAL = 99.8F;
    public static final float MIN_TEMPERATURE_IN_FAHR_NORMAL = 95.8F;

    public static final float MAX_TEMPERATURE_IN_FAHR_HOME_NORMAL = 98.6F;
    public static final float MIN_TEMPERATURE_IN_FAHR_HOME_NORMAL = 95.6F;

    public static final float MAX_TEMPERATURE_IN_FAHR_HOME_PREGNANT = 99.7F;
    public static final float MIN_TEMPERATURE_IN_FAHR_HOME_PREGNANT = 97.7F;

    /**
     * Picks which min/max pair the Utils getters return; CURVE uses the plain NORMAL pair.
     */
    public enum TEMPERATURE_TYPE {
        CURVE, HOME_NORMAL, HOME_PREGNANT;
    }
}
