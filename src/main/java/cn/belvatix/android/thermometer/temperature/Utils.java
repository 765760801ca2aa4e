/*
 * Temperature helpers that convert and round readings into the user's display unit, pick one
 * reading per day for the chart, and shift timestamps between time zones. isUnitCentigrade is the
 * hub: it reads the stored unit preference, falls back to the device country, and every display or
 * limit method branches on it. Rounding is done by formatting with DecimalFormat and parsing the
 * text back, to one decimal when decimal is 1 and to two otherwise. getChartShow builds on
 * showTemperatureByUnit and the range getters, which map a chart type to its bounds in Constants.
 */
package cn.belvatix.android.thermometer.temperature;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.utils.UnitServiceUtil;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.model.Country;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TimeZone;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Utils {

    /**
     * Manual entries are converted from the unit stored with them; device readings go through
     * showTemperatureByDevice, which treats the value as Celsius. Both round to one decimal.
     */
    public static float showTemperature(Context context, TemperatureModel temperature) {
        float show = 0f;
        if (temperature.isManualInput()) {
            show = showTemperatureByUnit(context, temperature.getTemperature(), temperature.getUnit(), 1);
        } else {
            show = showTemperatureByDevice(context, temperature.getTemperature(), 1);
        }
        return show;
    }

    /**
     * Converts only when the reading's unit differs from the display unit, then rounds. Example:
     * 98.6 in Fahrenheit shown in Celsius gives (98.6 − 32) / 1.8 = 37.0; 37.26 with decimal 1
     * formats as "37.3" and parses back as 37.3.
     */
    public static float showTemperatureByUnit(Context context, float temperature, int unit, int decimal) {

        String tmp = "#.##";
        if (decimal == 1) {
            tmp = "#.#";
        }
        DecimalFormat df = new DecimalFormat(tmp);
        if (isUnitCentigrade(context)) {
            if (unit == TemperatureUnit.FAHRENHEIT.getValue()) {
                temperature = Double.valueOf(convertFahrToCelsius(temperature)).floatValue();
            }
            double t = temperature;
            try {
                // Format and parse use the same default-locale symbols, so the text round-trips;
                // on a ParseException the converted but unrounded value is returned.
                temperature = df.parse(df.format(t)).floatValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            if (unit != TemperatureUnit.FAHRENHEIT.getValue()) {
                temperature = Double.valueOf(convertCelsiusToFahr(temperature)).floatValue();
            }
            double t = temperature;
            try {
                temperature = df.parse(df.format(t)).floatValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return temperature;
    }

    public static float showTemperatureByDevice(Context context, float temperature, int decimal) {
        // The cast truncates to whole tenths and is used only on the Fahrenheit path.
        int tempInt = (int) (temperature * 10);
        String tmp = "#.##";
        if (decimal == 1) {
            tmp = "#.#";
        }
        DecimalFormat df = new DecimalFormat(tmp);
        if (isUnitCentigrade(context)) {
            double t = temperature;
            try {
                temperature = df.parse(df.format(t)).floatValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Integer arithmetic in tenths: 36.5 °C gives 365 × 9 / 5 = 657, plus 320 gives
                // 977, then / 10F gives 97.7 °F. The division by 5 drops any remainder.
                temperature = df.parse(df.format((tempInt * 9 / 5 + 320) / 10F)).floatValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return temperature;
    }

    public static double convertFahrToCelsius(double temperatureInFahr) {
        // Example: (98.6 − 32) / 1.8 = 37.0.
        return (temperatureInFahr - 32) / 1.8;
    }

    private static double convertCelsiusToFahr(double temperatureInCelsius) {

        // Example: 1.8 × 37 + 32 = 98.6.
        return 1.8 * temperatureInCelsius + 32;
    }

    /**
     * Returns the bound for the display unit and chart type, rounded the same way as the readings;
     * Fahrenheit, min and HOME_NORMAL give 95.6.
     */
    public static float getTemperatureLimit(Context context, boolean min, int decimal, Constants.TEMPERATURE_TYPE type) {
        String tmp = "#.##";
        if (decimal == 1) {
            tmp = "#.#";
        }
        DecimalFormat df = new DecimalFormat(tmp);
        // Stays 0 if parsing fails.
        float limit = 0f;

        if (isUnitCentigrade(context)) {
            try {
                if (min) {
                    limit = df.parse(df.format(getMinTemperatureCenter(type))).floatValue();
                } else {
                    limit = df.parse(df.format(getMaxTemperatureCenter(type))).floatValue();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (min) {
                    limit = df.parse(df.format(getMinTemperatureFahr(type))).floatValue();
                } else {
                    limit = df.parse(df.format(getMaxTemperatureFahr(type))).floatValue();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return limit;
    }

    /**
     * Reduces readings to one per calendar day. Within a day, the latest user-selected reading
     * wins; otherwise the lowest in-range reading wins, or the lowest in Celsius if none is in
     * range. A reading outside the current day's window closes that day, so the list is expected
     * grouped by day in time order. An unsorted list gives more than one entry for the same day.
     */
    public static List<TemperatureModel> getChartShow(Context context, List<TemperatureModel> bbtList) {
        long chartShowStartTime = System.currentTimeMillis();
        List<TemperatureModel> retList = new ArrayList<>();
        int currentTime = 0;
        TemperatureModel currentBBT = null;
        int nextDay = 0;
        boolean jump = false;
        if (bbtList == null || bbtList.size() == 0) {
            return retList;
        }
        TemperatureModel lowestBBTRanged = new TemperatureModel();
        // A placeholder that any real candidate replaces; later the code reads getTemperature()
        // below 10000 as meaning a real reading has taken its place.
        lowestBBTRanged.setRealResult(100000000);
        for (TemperatureModel bbt : bbtList) {
            // Abnormal readings, and readings whose Celsius value lies outside the CURVE range of
            // 35.5 to 37.5, are skipped entirely.
            if (!bbt.isAbnormal() && !(bbt.getTemperatureCelsius() > getMaxTemperatureCenter(Constants.TEMPERATURE_TYPE.CURVE))
                    && !(bbt.getTemperatureCelsius() < getMinTemperatureCenter(Constants.TEMPERATURE_TYPE.CURVE))) {
                // The first accepted reading opens the first window, from the day start returned
                // by TimeUtil to the same time one calendar day later.
                if (currentTime == 0) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(bbt.getTimestamp())));
                    currentTime = TimeUtil.getTimestamp(c.getTimeInMillis());
                    c.add(Calendar.DATE, 1);
                    nextDay = TimeUtil.getTimestamp(c.getTimeInMillis());
                    currentBBT = bbt;
                }
                // The reading in the display unit with two decimals, used for the in-range
                // comparisons below.
                float temperature = showTemperatureByUnit(context, bbt.getTemperature(), bbt.getUnit(), 2);
                if (bbt.getTimestamp() >= currentTime && bbt.getTimestamp() < nextDay) {
                    // A user-selected reading pins the day: jump stops later plain readings from
                    // replacing it, but a later user-selected one still does.
                    if (bbt.isUserSelected()) {
                        jump = true;
                        currentBBT = bbt;
                    } else if (!jump) {
                        // The fallback choice is compared in Celsius. Example: for plain readings
                        // of 36.4, 36.2 and 36.8, currentBBT ends on 36.2.
                        if (bbt.getTemperatureCelsius() < currentBBT.getTemperatureCelsius()) {
                            currentBBT = bbt;
                        }
                        // The candidate must be lower in the display unit and also inside the
                        // normal range of its own stored unit.
                        if (showTemperatureByUnit(context, lowestBBTRanged.getTemperature(), lowestBBTRanged.getUnit(), 2) > temperature && isBetweenNormalTemperature(bbt.getTemperature(), bbt.getUnit())) {
                            lowestBBTRanged = bbt;
                        }
                    }
                } else {
                    // Closing the day: an in-range lowest reading replaces a reading that was not
                    // user-selected.
                    if (!currentBBT.isUserSelected() && lowestBBTRanged.getTemperature() < 10000) {
                        currentBBT = lowestBBTRanged;
                    }
                    retList.add(currentBBT);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(bbt.getTimestamp())));
                    currentTime = TimeUtil.getTimestamp(c.getTimeInMillis());
                    c.add(Calendar.DATE, 1);
                    nextDay = TimeUtil.getTimestamp(c.getTimeInMillis());
                    jump = false;
                    currentBBT = bbt;
                    // The first reading of the new day can pin it at once.
                    if (bbt.isUserSelected()) {
                        jump = true;
                    }
                    lowestBBTRanged = new TemperatureModel();
                    lowestBBTRanged.setRealResult(100000000);
                    float min = Constants.MIN_TEMPERATURE_IN_CENT_NORMAL;
                    float max = Constants.MAX_TEMPERATURE_IN_CENT_NORMAL;
                    if (!isUnitCentigrade(context)) {
                        min = Constants.MIN_TEMPERATURE_IN_FAHR_NORMAL;
                        max = Constants.MAX_TEMPERATURE_IN_FAHR_NORMAL;
                    }
                    // Seeds the new day's candidate only if its display value lies inside the
                    // normal range for the display unit.
                    if (temperature >= min && temperature <= max) {
                        lowestBBTRanged = bbt;
                    }
                }
            }
        }
        // Flushes the last open day; currentBBT is still null only when no reading passed the
        // filter, and then the list stays empty.
        if (currentBBT != null && !currentBBT.isUserSelected() && lowestBBTRanged.getTemperature() < 10000) {
            currentBBT = lowestBBTRanged;
        }
        if (currentBBT != null) {
            retList.add(currentBBT);
        }

        long chartShowEndTime = System.currentTimeMillis();
        Logger.d("getChartSHow end time: " + chartShowEndTime);
        Logger.d("getChartSHow consumed time " + (chartShowEndTime - chartShowStartTime));
        // This only requests a collection and has no effect on the returned list.
        System.gc();
        return retList;
    }

    public static byte[] getUnitByte(Context context, BelvatixBleDevice belvatixBleDevice) {
        // Picks the device's unit byte to match the current display unit.
        return isUnitCentigrade(context) ? belvatixBleDevice.getUnitByte(BelvatixBleDevice.UnitType.C) : belvatixBleDevice.getUnitByte(BelvatixBleDevice.UnitType.F);
    }

    // boolean value: true->C ; false->F
    public static boolean isUnitCentigrade(Context context) {
        // -1 means no stored preference, so the unit follows the device country: US gives
        // Fahrenheit and any other country gives Celsius. Any stored value other than FAHRENHEIT
        // counts as Celsius.
        int temperatureUnit = UnitServiceUtil.getData(context);
        boolean isC;
        if (temperatureUnit == -1) {
            if (Country.US.getTwoDigitIso().equals(LanguageManager.getCountry(context))) {
                isC = false;
            } else {
                isC = true;
            }
        } else if (temperatureUnit == TemperatureUnit.FAHRENHEIT.getValue()) {
            isC = false;
        } else {
            isC = true;
        }
        return isC;
    }

    public static void saveTemperatureUnit(Context context, TemperatureUnit temperatureUnit) {
        // Any unit other than FAHRENHEIT is saved as Celsius, and the preference is written before
        // the change event is posted.
        if (temperatureUnit == TemperatureUnit.FAHRENHEIT) {
            UnitServiceUtil.setFahrenheit(context);
        } else {
            UnitServiceUtil.setCentigrade(context);
        }
        LollypopEventBus.post(new LollypopEvent<>(new ChangeTemperatureUnitEvent()));
    }

    /**
     * Copies the measure timestamp and stores the integer reading in exactly one field:
     * accurateResult for calculated readings and realResult otherwise. The short cast keeps only
     * the low 16 bits of larger values.
     */
    public static Temperature generateServerTemperature(cn.belvatix.android.thermometer.ble.model.Temperature temperature) {
        Temperature newTemperature = new Temperature();
        newTemperature.setTimestamp(temperature.getMeasureTimestamp());
        if (temperature.isCalculate()) {
            newTemperature.setAccurateResult((short) temperature.getTemperatureInt());
        } else {
            newTemperature.setRealResult((short) temperature.getTemperatureInt());
        }
        return newTemperature;
    }

    public static void calibrateToLocale(TemperatureModel temperature) {
        if (temperature != null) {
            // please use orgTimeZone for calibrating
            String orgTimeZoneId = TimeUtil.getTimeZoneIdFromInt(temperature.getTimeZone());
            String defaultTimeZoneId = TimeUtil.getDefaultTimeZoneId();
            // The shifted time is computed from the recorded zone before that zone field is
            // overwritten, so the order of these steps matters. A null temperature is ignored.
            int calTime = TimeUtil.getTimeByTimeZone(orgTimeZoneId, defaultTimeZoneId, temperature.getTimestamp());
            temperature.setTimestamp(calTime);
            temperature.setTimeZone(TimeUtil.getDefaultTimeZoneValue());
        }
    }

    public static void calibrateToRegister(Temperature temperature, String timeZoneId) {
        if (temperature != null) {
            String orgTimeZoneId = TimeUtil.getTimeZoneIdFromInt(temperature.getTimeZone());
            // Same shift as calibrateToLocale, but toward the given zone; it logs only when the
            // timestamp or the zone value actually changes.
            int calTime = TimeUtil.getTimeByTimeZone(orgTimeZoneId, timeZoneId, temperature.getTimestamp());
            if (calTime != temperature.getTimestamp() || TimeZone.fromString(timeZoneId).getValue() != temperature.getTimeZone()) {
                Logger.i("calibrateToRegister : " + temperature.toString());
            }
            temperature.setTimestamp(calTime);
            temperature.setTimeZone(TimeZone.fromString(timeZoneId).getValue());
        }
    }

    public static String getTempUnit(Context context) {
        // The symbol follows the display unit, not the unit of any particular reading.
        return isUnitCentigrade(context) ? "℃" : "℉";
    }

    public static float getMaxTemperatureCenter(Constants.TEMPERATURE_TYPE type) {
        // CURVE, and any type without a case, keeps the NORMAL value; HOME_PREGNANT, for example,
        // gives 37.5.
        float maxTemperatureCenter = Constants.MAX_TEMPERATURE_IN_CENT_NORMAL;
        switch (type) {
            case HOME_NORMAL:
                maxTemperatureCenter = Constants.MAX_TEMPERATURE_IN_CENT_HOME_NORMAL;
                break;
            case HOME_PREGNANT:
                maxTemperatureCenter = Constants.MAX_TEMPERATURE_IN_CENT_HOME_PREGNANT;
                break;
        }
        return maxTemperatureCenter;
    }

    public static float getMinTemperatureCenter(Constants.TEMPERATURE_TYPE type) {
        float minTemperatureCenter = Constants.MIN_TEMPERATURE_IN_CENT_NORMAL;
        switch (type) {
            case HOME_NORMAL:
                minTemperatureCenter = Constants.MIN_TEMPERATURE_IN_CENT_HOME_NORMAL;
                break;
            case HOME_PREGNANT:
                minTemperatureCenter = Constants.MIN_TEMPERATURE_IN_CENT_HOME_PREGNANT;
                break;
        }
        return minTemperatureCenter;
    }

    public static float getMaxTemperatureFahr(Constants.TEMPERATURE_TYPE type) {
        float maxTemperatureFahr = Constants.MAX_TEMPERATURE_IN_FAHR_NORMAL;
        switch (type) {
            case HOME_NORMAL:
                maxTemperatureFahr = Constants.MAX_TEMPERATURE_IN_FAHR_HOME_NORMAL;
                break;
            case HOME_PREGNANT:
                maxTemperatureFahr = Constants.MAX_TEMPERATURE_IN_FAHR_HOME_PREGNANT;
                break;
        }
        return maxTemperatureFahr;
    }

    public static float getMinTemperatureFahr(Constants.TEMPERATURE_TYPE type) {
        float minTemperatureFahr = Constants.MIN_TEMPERATURE_IN_FAHR_NORMAL;
        switch (type) {
            case HOME_NORMAL:
                minTemperatureFahr = Constants.MIN_TEMPERATURE_IN_FAHR_HOME_NORMAL;
                break;
            case HOME_PREGNANT:
                minTemperatureFahr = Constants.MIN_TEMPERATURE_IN_FAHR_HOME_PREGNANT;
                break;
        }
        return minTemperatureFahr;
    }

    public static boolean isBetweenNormalTemperature(float temperature, int unit) {
        // Tests against the range of the value's own unit, with both ends included; any unit other
        // than FAHRENHEIT is treated as Celsius. 36.0 in Celsius gives true, and 99.9 in
        // Fahrenheit gives false.
        boolean result = true;

        if (unit == TemperatureUnit.FAHRENHEIT.getValue()) {
            if (temperature >= Constants.MIN_TEMPERATURE_IN_FAHR_NORMAL && temperature <= Constants.MAX_TEMPERATURE_IN_FAHR_NORMAL) {
                result = true;
            } else {
                result = false;
            }
        } else {
            if (temperature >= Constants.MIN_TEMPERATURE_IN_CENT_NORMAL && temperature <= Constants.MAX_TEMPERATURE_IN_CENT_NORMAL) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;

    }
}
