/*
 * Converts between second-based int timestamps and millisecond longs, and does calendar-day
 * arithmetic with Calendar in the device's default time zone. It also formats dates for display,
 * choosing patterns by asking LanguageManager whether the context language is Chinese or Turkish.
 * Time patterns follow a 12/24-hour choice, read on each such formatting call from a private
 * SharedPreferences entry, with the system setting as fallback. Helpers chain: seconds go through
 * getTimeInMillis, are cut to a day start by getDateBeginTimeInMillis, and come back through
 * getTimestamp. Time zone ids are mapped to and from cn.belvatix.be.model.TimeZone values.
 */
package com.basic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.basic.controller.LanguageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 一小时的秒数
     */
    public static final int ONE_HOUR = 60 * 60;
    /**
     * Serves both as the SharedPreferences file name and as the key inside it.
     */
    private static final String IS_24_HOUR = "is24HourView";

    /**
     * 创建Date对像
     *
     * @param year  年
     * @param month 月(以人为标准，1代表1月)
     * @param day   日
     * @return 毫秒数
     */
    public static long createDate(int year, int month, int day) {
        // getInstance starts at the current moment, and set(year, month, day) leaves hour, minute,
        // second and millisecond as they are, so the result carries the current time of day rather
        // than midnight. Calendar is lenient by default, so month 13 rolls into January of the
        // next year.
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * 时间增减
     *
     * @param time 毫秒数
     * @param days 天数
     * @return Calendar实体
     */
    public static Calendar addDays(long time, int days) {
        // Adding to DAY_OF_MONTH carries into month and year, and a negative days value moves
        // backwards.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * 获得当前时间的 时分秒，并设置到指定日期上
     *
     * @param time 指定日期的毫秒数
     * @return 指定日期加上当前时分秒后的毫秒数
     */
    public static long getNowHourMinuteInOneDay(long time) {
        // The current hour, minute and second are read before setTimeInMillis replaces the
        // instant; reversing the order would copy the target date's own time. Milliseconds are
        // kept from time.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTimeInMillis();
    }


    /**
     * 比较两个时间间隔的天数（非负，只计算天数，不计算时分秒）
     */
    public static int daysBetween(long date1, long date2) {
        // Both values are first cut to local midnight so only calendar days count, then ordered so
        // the result is never negative.
        date1 = getDateBeginTimeInMillis(date1);
        date2 = getDateBeginTimeInMillis(date2);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1 < date2 ? date1 : date2);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date1 >= date2 ? date1 : date2);
        int days = 0;
        int y2 = cal2.get(Calendar.YEAR);
        int y1 = cal1.get(Calendar.YEAR);
        if (y1 == y2) {
            days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        } else {
            // Across years the result is the days left in the earlier year, plus the later date's
            // day of year, plus the full length of each year strictly between. Example: day 360 of
            // a 365-day year to day 5 of the next year gives 5 + 5 = 10.
            days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
            days += cal2.get(Calendar.DAY_OF_YEAR);
            // cal1 moves forward one year per step, so getActualMaximum reports 365 or 366 for
            // each year in between.
            for (int i = 1; i < y2 - y1; i++) {
                cal1.add(Calendar.YEAR, 1);
                days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        }
        return days;
    }

    /**
     * 比较两个时间间隔的天数（非负，只计算天数，不计算时分秒）
     */
    public static int daysBetween(int time1, int time2) {
        // Seconds are widened to milliseconds before delegating.
        return daysBetween(getTimeInMillis(time1), getTimeInMillis(time2));
    }

    /**
     * 时间是否连续相差一天（按日历日比较）
     */
    @SuppressWarnings("deprecation")
    public static boolean isContinuityDays(int time1, int time2) {
        Date date1 = new Date(getTimeInMillis(time1));
        Date date2 = new Date(getTimeInMillis(time2));
        // Local calendar days are compared, so Saturday to the following Sunday is true, while
        // dates weeks apart are false.
        return daysBetween(date1.getTime(), date2.getTime()) == 1;
    }

    /**
     * 获得指定时间（24小时制）对应的当天开始时间
     *
     * @param timeInMillis (按毫秒计算的时间戳)
     * @return 当天开始时间的毫秒数
     */
    public static long getDateBeginTimeInMillis(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        Calendar ret = Calendar.getInstance();
        ret.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The six-argument set does not clear MILLISECOND, which still holds the current moment's
        // milliseconds, so dividing and multiplying by 1000 drops them and lands exactly on
        // midnight.
        return ret.getTimeInMillis() / 1000 * 1000;
    }

    /**
     * 获得指定时间（24小时制）对应的当天开始时间
     *
     * @param timestamp (按秒计算的时间戳)
     * @return 当天开始时间的时间戳
     */
    public static int getDateBeginTimestamp(int timestamp) {
        // Goes from seconds to milliseconds, to local midnight, and back to seconds.
        return getTimestamp(getDateBeginTimeInMillis(getTimeInMillis(timestamp)));
    }

    /**
     * 判断指定时间是否为当天开始时间
     *
     * @param c 判断的时间
     */
    public static boolean isDateBeginTimeInMillis(Calendar c) {
        // Fields are read in the Calendar's own time zone, so the same instant can be a day start
        // in one zone and not in another.
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int millisecond = c.get(Calendar.MILLISECOND);
        if (hourOfDay == 0 && minute == 0 && second == 0 && millisecond == 0) {
            return true;
        }
        return false;
    }

    /**
     * 毫秒转换为时间戳(秒)
     *
     * @param timeInMillis 毫秒
     * @return 时间戳
     */
    public static int getTimestamp(long timeInMillis) {
        // Division drops sub-second milliseconds; intValue keeps only the low 32 bits, so second
        // counts beyond Integer.MAX_VALUE wrap.
        return Long.valueOf(timeInMillis / 1000).intValue();
    }

    /**
     * 毫秒转换为分钟的时间戳(秒)
     * <p/>
     * 如1970-01-01 08:00:01则返回1970-01-01 08:00:00的时间戳，秒和毫秒取为0
     *
     * @param timeInMillis 毫秒
     * @return 时间戳
     */
    public static int getTimestampInMinute(long timeInMillis) {
        int timestamp = getTimestamp(timeInMillis);
        // Integer division floors the seconds to the start of the minute, so 125 becomes 120.
        return timestamp / 60 * 60;
    }

    /**
     * 判断两个时间在同一分钟
     */
    public static boolean isSameMinute(int time1, int time2) {
        // Compares 60-second buckets counted from the epoch, so 119 and 120 fall in different
        // minutes while 120 and 179 match.
        long timeInMillis1 = getTimeInMillis(time1);
        long timeInMillis2 = getTimeInMillis(time2);
        return getTimestampInMinute(timeInMillis1) == getTimestampInMinute(timeInMillis2);
    }

    /**
     * 时间戳转换为毫秒
     *
     * @param timestamp 时间戳
     * @return 毫秒
     */
    public static long getTimeInMillis(int timestamp) {
        // Widening to long before multiplying avoids int overflow, since 2,000,000,000 * 1000
        // would not fit in an int.
        long time = Long.valueOf(timestamp);
        return time * 1000;
    }

    public static int millionToTimestamp(long million) {
        // Same as getDateBeginTimestamp but takes milliseconds: it returns local midnight of the
        // given instant, in seconds.
        long beginMillion = getDateBeginTimeInMillis(million);
        return (int) (beginMillion / 1000);
    }

    public static String showYearMonthDayWeekComplexFormat(Context context, Date date) {
        // The weekday name and the date part both use the LanguageManager locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", LanguageManager.getInstance().getLocale(context));
        // The full weekday name follows the complex date form after a single space.
        return showYearMonthDayComplexFormat(context, date) + " " + simpleDateFormat.format(date);
    }

    public static String showYearMonthDayComplexFormat(Context context, int timestamp) {
        Date date = new Date(getTimeInMillis(timestamp));
        return showYearMonthDayComplexFormat(context, date);
    }

    public static String showYearMonthDayComplexFormat(Context context, Date date) {
        // Chinese is checked before Turkish, so a context reporting both gets the Chinese pattern;
        // MMM gives the locale's short month name.
        if (LanguageManager.getInstance().isChinese(context)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    public static String showYearMonthDayFormat(Context context, int timestamp) {
        Date date = new Date(getTimeInMillis(timestamp));
        return showYearMonthDayFormat(context, date);
    }

    public static String showYearMonthDayFormat(Context context, Date date) {
        // Turkish contexts put the day first; every other language uses year/month/day order.
        if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyy", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    public static String showYearMonthFormat(Context context, int timestamp) {
        if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat("MM/yyyy", LanguageManager.getInstance().getLocale(context));
            return df.format(new Date(getTimeInMillis(timestamp)));
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM", LanguageManager.getInstance().getLocale(context));
            return df.format(new Date(getTimeInMillis(timestamp)));
        }
    }

    public static String showMonthDayComplexFormat(Context context, int timestamp) {
        Date date = new Date(getTimeInMillis(timestamp));
        return showMonthDayComplexFormat(context, date);
    }

    public static String showMonthDayComplexFormat(Context context, Date date) {
        if (LanguageManager.getInstance().isChinese(context)) {
            SimpleDateFormat df = new SimpleDateFormat("MM月dd日", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat("dd MMM", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MMM dd", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    /**
     * Takes milliseconds, unlike the int overloads, which take seconds.
     */
    public static String showMonthDayFormat(Context context, long time) {
        Date date = new Date(time);
        return showMonthDayFormat(context, date);
    }

    public static String showMonthDayFormat(Context context, Date date) {
        if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd", LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    public static String showFullFormat(Context context, Date date) {
        if (LanguageManager.getInstance().isTurkish(context)) {
            // judgeFormatHour picks the hour letters and judgeFormatTime appends " a" in 12-hour
            // mode, giving for example "dd/MM/yyyy hh:mm:ss a"; each helper reads the preference
            // separately.
            SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, "dd/MM/yyyy " + judgeFormatHour(context) + ":mm:ss"), LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, "yyyy/MM/dd " + judgeFormatHour(context) + ":mm:ss"), LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    public static String showFullFormatWithoutSecond(Context context, Date date) {
        if (LanguageManager.getInstance().isTurkish(context)) {
            SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, "dd/MM/yyyy " + judgeFormatHour(context) + ":mm"), LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        } else {
            SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, "yyyy/MM/dd " + judgeFormatHour(context) + ":mm"), LanguageManager.getInstance().getLocale(context));
            return df.format(date);
        }
    }

    public static String showHourMinuteSecFormat(Context context, Date date) {
        SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, judgeFormatHour(context) + ":mm:ss"), LanguageManager.getInstance().getLocale(context));
        return df.format(date);
    }

    public static String showHourMinuteFormat(Context context, int timestamp) {
        Date date = new Date(getTimeInMillis(timestamp));
        SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, judgeFormatHour(context) + ":mm"), LanguageManager.getInstance().getLocale(context));
        return df.format(date);
    }

    /**
     * Builds the same pattern as showHourMinuteFormat, so the output still follows the stored
     * 12/24-hour choice.
     */
    public static String showHourMinuteFormatWith12Format(Context context, int timestamp) {
        Date date = new Date(getTimeInMillis(timestamp));
        SimpleDateFormat df = new SimpleDateFormat(judgeFormatTime(context, judgeFormatHour(context) + ":mm"), LanguageManager.getInstance().getLocale(context));
        return df.format(date);
    }

    /**
     * 将 curTimeZone 时区下的钟点时间换算成 targetTimeZone 时区下相同钟点的时间戳
     */
    public static int getTimeByTimeZone(String curTimeZone, String targetTimeZone, int timeStamp) {
        // Nothing changes when the source zone is empty or equal to the target.
        if (!TextUtils.isEmpty(curTimeZone) && !curTimeZone.equals(targetTimeZone)) {
            try {
                // The wall-clock fields are read in the source zone and written back unchanged
                // after switching to the target zone, so the instant moves by the offset
                // difference. Example: 12:00 in UTC taken to a +08:00 zone becomes 12:00 there,
                // which is 28800 seconds earlier.
                Calendar calendar = Calendar.getInstance();
                // An unrecognized id resolves to GMT in TimeZone.getTimeZone rather than throwing.
                calendar.setTimeZone(TimeZone.getTimeZone(curTimeZone));
                calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timeStamp));

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                int sec = calendar.get(Calendar.SECOND);

                calendar.setTimeZone(TimeZone.getTimeZone(targetTimeZone));
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                calendar.set(Calendar.SECOND, sec);

                timeStamp = TimeUtil.getTimestamp(calendar.getTime().getTime());
            } catch (Exception e) {
                // On any exception the original timeStamp is returned.
                e.printStackTrace();
            }

        }

        return timeStamp;
    }

    public static String getDefaultTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static int getDefaultTimeZoneValue() {
        // Passes the device zone id to the model TimeZone.fromString and returns that entry's
        // integer value.
        return cn.belvatix.be.model.TimeZone.fromString(getDefaultTimeZoneId()).getValue();
    }

    public static String getTimeZoneIdFromInt(int value) {
        cn.belvatix.be.model.TimeZone target = cn.belvatix.be.model.TimeZone.fromValue(value);

        // A code that resolves to UNKNOWN falls back to the model entry for the device's default
        // zone.
        if (target.getValue() == cn.belvatix.be.model.TimeZone.UNKNOWN.getValue()) {
            target = cn.belvatix.be.model.TimeZone.fromString(TimeUtil.getDefaultTimeZoneId());
        }

        return target.getTimeZone();
    }

    /**
     * 判断两个日期是否为同一天
     */
    public static boolean isTheSameDay(Date date1, Date date2) {
        // Milliseconds are dropped on the way to seconds, which cannot change the calendar day.
        int date1Timestamp = getTimestamp(date1.getTime());
        int date2Timestamp = getTimestamp(date2.getTime());

        return isTheSameDay(date1Timestamp, date2Timestamp);
    }

    public static boolean isTheSameDay(int date1Timestamp, int date2Timestamp) {
        // One Calendar is reused; both dates are read in the device's default zone and compared by
        // year and day of year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(date1Timestamp));
        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(date2Timestamp));
        int year2 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);

        return (year1 == year2) && (day1 == day2);
    }

    /**
     * 判断两个日期是否在同一小时
     */
    public static boolean isTheSameHour(int date1Timestamp, int date2Timestamp) {
        // Plain division counts hours from the epoch without Calendar, so local hours agree with
        // it only where the zone offset is a whole number of hours. Example: 3599 and 3600 differ.
        return date1Timestamp / 3600 == date2Timestamp / 3600;
    }

    /**
     * device local time, 获取今天是星期几（缩写）
     */
    public static String getWeekday(Context context) {
        // %ta gives the short weekday name of the current moment, while the long overload below
        // uses %tA for the full name.
        return String.format(LanguageManager.getInstance().getLocale(context), "%1$ta", Calendar.getInstance());
    }

    public static String getWeekday(Context context, int timestamp) {
        return getWeekday(context, getTimeInMillis(timestamp));
    }

    public static String getWeekday(Context context, long timeInMills) {
        Locale locale = LanguageManager.getInstance().getLocale(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMills);
        return String.format(locale, "%1$tA", calendar);
    }

    public static int getIntegerHour(int targetTime) {
        // Floors seconds to the hour, so 7325 becomes 7200.
        return targetTime / ONE_HOUR * ONE_HOUR;
    }

    public static boolean is24HourView(final Context context) {
        SharedPreferences sp = context.getSharedPreferences(IS_24_HOUR, Context.MODE_PRIVATE);

        // A stored choice wins, and getBoolean's default is never used because contains is checked
        // first; with no stored value the system 12/24-hour setting applies.
        if (sp.contains(IS_24_HOUR)) {
            return sp.getBoolean(IS_24_HOUR, true);
        } else {
            return DateFormat.is24HourFormat(context);
        }
    }

    public static void set24HourView(final Context context, boolean is24HourView) {
        SharedPreferences sp = context.getSharedPreferences(IS_24_HOUR, Context.MODE_PRIVATE);

        // apply writes to disk in the background, but the in-memory value is visible to the next
        // is24HourView call at once.
        sp.edit().putBoolean(IS_24_HOUR, is24HourView).apply();
    }

    private static String judgeFormatHour(Context context) {
        // HH gives hours 0-23 and hh gives hours 1-12.
        return is24HourView(context) ? "HH" : "hh";
    }

    private static String judgeFormatTime(Context context, String dateFormat) {
        // The am/pm marker is appended only in 12-hour mode, so hh output still tells morning from
        // afternoon.
        return !is24HourView(context) ? (dateFormat + " a") : (dateFormat);
    }
}
