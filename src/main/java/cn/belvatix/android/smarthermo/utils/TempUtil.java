/*
 * Sorts body temperatures into four bands (hypothermia, normal, low fever, high fever) using the
 * Celsius and Fahrenheit thresholds below, and maps each band to a label string, a color resource,
 * a hex color string or an avatar drawable. Each band method first rounds the reading to one
 * decimal with formatTemp and then checks the unit setting through Utils.isUnitCentigrade. In
 * Celsius it compares the rounded value directly; otherwise it converts the value through a Utils
 * helper and compares it against the Fahrenheit thresholds. getCenTemperatureLevel is the
 * exception and always uses Celsius.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.unit.TemperatureUnit;

import java.text.DecimalFormat;
import java.text.ParseException;

public class TempUtil {

    /**
     * Upper bound of the hypothermia band: readings at or below this count as hypothermia, so
     * normal is above 34.9 and below 37.5.
     */
    public static final float lowTempC = 34.9f;         // 低温摄氏度
    public static final float lowTempF = 94.8f;         // 低温华氏度

    /**
     * Lower bound of the low-fever band, inclusive; low fever runs up to but not including the
     * high-fever bound.
     */
    public static final float lowFeverC = 37.5f;         // 低烧摄氏度
    public static final float lowFeverF = 99.5f;         // 低烧华氏度

    /**
     * Readings at or above this, inclusive, are high fever.
     */
    public static final float highFeverC = 38.6f;        // 高烧摄氏度
    public static final float highFeverF = 101.5f;       // 高烧华氏度

    /**
     * Compares the display value from Utils.showTemperature against the low-fever bound for the
     * current unit, with no formatTemp rounding. A reading such as 37.46 C is therefore not a
     * fever here, while getTemperatureLevel rounds it to 37.5 and reports low fever.
     */
    public static boolean isFever(Context context, TemperatureModel temperatureModel) {
        float tmpTemp = Utils.showTemperature(context, temperatureModel);
        if (Utils.isUnitCentigrade(context)) {
            return tmpTemp >= lowFeverC;
        } else {
            return tmpTemp >= lowFeverF;
        }
    }


    /**
     * 获取体温水平
     *
     * @param context
     * @param temp
     * @return
     */
    public static String getTemperatureLevel(Context context, float temp, boolean fromDevice) {
        // The four checks below cover every float, so level is always assigned before the return.
        String level = null;
        //先对温度四舍五入
        temp = formatTemp(temp);
        //当前是摄氏度
        if (Utils.isUnitCentigrade(context)) {
            if (temp >= highFeverC) {
                level = context.getString(R.string.record_temperature_high_fever);
            } else if (temp >= lowFeverC && temp < highFeverC) {
                level = context.getString(R.string.record_temperature_low_fever);
            } else if (temp <= lowTempC) {
                level = context.getString(R.string.record_temperature_hypothermia);
            } else {
                level = context.getString(R.string.record_temperature_normal);
            }
        } else {
            // fromDevice selects the conversion helper: one for device readings, the other for a
            // value passed with the Celsius unit code. Both are called with 1 as their last
            // argument.
            float tmpTemp;
            if (fromDevice) {
                tmpTemp = Utils.showTemperatureByDevice(context, temp, 1);
            } else {
                tmpTemp = Utils.showTemperatureByUnit(context, temp, TemperatureUnit.CELSIUS.getValue(), 1);
            }
            if (tmpTemp >= highFeverF) {
                level = context.getString(R.string.record_temperature_high_fever);
            } else if (tmpTemp >= lowFeverF && tmpTemp < highFeverF) {
                level = context.getString(R.string.record_temperature_low_fever);
            } else if (tmpTemp <= lowTempF) {
                level = context.getString(R.string.record_temperature_hypothermia);
            } else {
                level = context.getString(R.string.record_temperature_normal);
            }

        }
        return level;
    }

    /**
     * 获取体温水平
     *
     * @param context
     * @param temp
     * @return
     */
    public static String getCenTemperatureLevel(Context context, float temp) {
        // Example: 38.55 is rounded to 38.6 and falls in high fever, while 34.94 is rounded to
        // 34.9 and counts as hypothermia. The unit setting is never read.
        String level = null;
        //先对温度四舍五入
        temp = formatTemp(temp);

        if (temp >= highFeverC) {
            level = context.getString(R.string.record_temperature_high_fever);
        } else if (temp >= lowFeverC && temp < highFeverC) {
            level = context.getString(R.string.record_temperature_low_fever);
        } else if (temp <= lowTempC) {
            level = context.getString(R.string.record_temperature_hypothermia);
        } else {
            level = context.getString(R.string.record_temperature_normal);
        }
        return level;
    }

    /**
     * 获取体温水平的颜色
     *
     * @param context
     * @param temp
     * @return
     */
    public static int getTemperatureColor(Context context, float temp, boolean fromDevice) {
        // The if-chains below assign this in every case, so the 0 start value is never returned.
        int resultColor = 0;
        //先对温度四舍五入
        temp = formatTemp(temp);
        //当前是摄氏度
        if (Utils.isUnitCentigrade(context)) {
            if (temp >= highFeverC) {     //高烧
                resultColor = context.getResources().getColor(R.color.fever_high);
            } else if (temp >= lowFeverC && temp < highFeverC) {    //低烧
                resultColor = context.getResources().getColor(R.color.fever_low);
            } else if (temp <= lowTempC) {        //低温
                resultColor = context.getResources().getColor(R.color.low_temp);
            } else {                              //正常
                resultColor = context.getResources().getColor(R.color.main_color);
            }
        } else {
            float tmpTemp;
            if (fromDevice) {
                tmpTemp = Utils.showTemperatureByDevice(context, temp, 1);
            } else {
                tmpTemp = Utils.showTemperatureByUnit(context, temp, TemperatureUnit.CELSIUS.getValue(), 1);
            }
            if (tmpTemp >= highFeverF) {
                resultColor = context.getResources().getColor(R.color.fever_high);
            } else if (tmpTemp >= lowFeverF && tmpTemp < highFeverF) {
                resultColor = context.getResources().getColor(R.color.fever_low);
            } else if (tmpTemp <= lowTempF) {
                resultColor = context.getResources().getColor(R.color.low_temp);
            } else {
                resultColor = context.getResources().getColor(R.color.main_color);
            }
        }

        return resultColor;
    }

    /**
     * 获取体温水平的颜色
     *
     * @param context
     * @param temp
     * @return
     */
    public static String getTemperatureColorStr(Context context, float temp, boolean fromDevice) {
        // Start value is the normal-band string; only the high-fever, low-fever and hypothermia
        // branches replace it.
        String resultColor = "#00C7BA";
        //先对温度四舍五入
        temp = formatTemp(temp);
        //当前是摄氏度
        if (Utils.isUnitCentigrade(context)) {
            if (temp >= highFeverC) {     //高烧
                resultColor = "#CA1C55";
            } else if (temp >= lowFeverC && temp < highFeverC) {    //低烧
                resultColor = "#DBC900";
            } else if (temp <= lowTempC) {        //低温
                resultColor = "#1A7DBB";
            }
        } else {
            float tmpTemp;
            if (fromDevice) {
                tmpTemp = Utils.showTemperatureByDevice(context, temp, 1);
            } else {
                tmpTemp = Utils.showTemperatureByUnit(context, temp, TemperatureUnit.CELSIUS.getValue(), 1);
            }
            if (tmpTemp >= highFeverF) {
                resultColor = "#CA1C55";
            } else if (tmpTemp >= lowFeverF && tmpTemp < highFeverF) {
                resultColor = "#DBC900";
            } else if (tmpTemp <= lowTempF) {
                resultColor = "#1A7DBB";
            }
        }

        return resultColor;
    }


    /**
     * 获取默认头像
     *
     * @param context
     * @param temp
     * @return
     */
    public static int getDefaultAvatar(Context context, float temp) {
        // Each branch below assigns a drawable, so this start value is only a placeholder.
        int defaultAvatar = R.drawable.home_icon_choose_red;
        //先对温度四舍五入
        temp = formatTemp(temp);
        //当前是摄氏度
        if (Utils.isUnitCentigrade(context)) {
            if (temp >= highFeverC) {     //高烧
                defaultAvatar = R.drawable.home_icon_choose_red;
            } else if (temp >= lowFeverC && temp < highFeverC) {    //低烧
                defaultAvatar = R.drawable.home_icon_choose_yellow;
            } else if (temp <= lowTempC) {        //低温
                defaultAvatar = R.drawable.home_icon_choose_blue;
            } else {                              //正常
                defaultAvatar = R.drawable.home_icon_choose_green;
            }
        } else {
            // Unlike the other band methods, this always uses the device conversion, because there
            // is no fromDevice parameter to choose the other helper.
            float tmpTemp = Utils.showTemperatureByDevice(context, temp, 1);
            if (tmpTemp >= highFeverF) {
                defaultAvatar = R.drawable.home_icon_choose_red;
            } else if (tmpTemp >= lowFeverF && tmpTemp < highFeverF) {
                defaultAvatar = R.drawable.home_icon_choose_yellow;
            } else if (tmpTemp <= lowTempF) {
                defaultAvatar = R.drawable.home_icon_choose_blue;
            } else {
                defaultAvatar = R.drawable.home_icon_choose_green;
            }
        }
        return defaultAvatar;
    }

    /**
     * 温度四舍五入
     *
     * @param temp
     * @return
     */
    public static float formatTemp(float temp) {
        // The "#.#" pattern keeps at most one fraction digit and uses DecimalFormat's default
        // half-even rounding. Example: 37.46 is formatted as "37.5" and parsed back to 37.5f.
        DecimalFormat df = new DecimalFormat("#.#");
        double value = temp;
        try {
            // Formatting and parsing with the same DecimalFormat keeps the decimal separator
            // consistent under the default locale. If parsing fails, the stack trace is printed
            // and the unrounded input is returned.
            temp = df.parse(df.format(value)).floatValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 通过id 获取今天最后一次体温
     *
     * @param id
     * @return
     */
    public static TemperatureModel getTodayLastTemperature(int id) {
        // Delegates to the TemperatureManager singleton, passing id through unchanged.
        return TemperatureManager.getInstance().getTodayLastTemperature(id);
    }

}
