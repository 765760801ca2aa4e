/*
 * Turns app timestamps and epoch millis into display strings, and parses display strings back into
 * timestamps, choosing a pattern by the language LanguageManager reports for the given Context.
 * Most methods check Chinese first, then English or Turkish, and fall back to a month-first layout
 * for the remaining languages. Int timestamps go through TimeUtil.getTimeInMillis before
 * formatting, and parsed dates go back through TimeUtil.getTimestamp, so both directions share
 * TimeUtil's unit. Each call builds its own SimpleDateFormat, so no formatter state is shared
 * between calls or threads. getTimestamp3 accepts exactly the patterns formatDay3 produces under
 * the same language.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;

import com.basic.controller.LanguageManager;
import com.basic.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class TimeFormatUtil {

    /**
     * format Calendar to yyyy/MM/dd with "/" replace
     * @param context
     * @param cal
     * @return
     */
    public static String formatDate(Context context, Calendar cal) {
        // Calendar.MONTH is zero-based, hence the +1; the fields are joined unpadded, so month
        // index 2 and day 5 give "3/5" rather than "03/05", unlike the SimpleDateFormat methods
        // below.
        String date = "";
        // Chinese takes precedence over Turkish; every other language, English included, gets
        // month/day/year.
        if (LanguageManager.getInstance().isChinese(context)){
            date = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH);
        }else if (LanguageManager.getInstance().isTurkish(context)){
            date = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
        }else {
            date = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR);
        }
        return date;
    }

    /**
     * format timestamp to yyyy/MM/dd HH:mm
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String format(Context context, int timestamp) {
        // The Calendar only turns the converted millis into a Date; the pattern is chosen per
        // language and formatted with the default locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        // Chinese is year-first, Turkish day-first, everything else month-first; HH is a 24-hour
        // clock, so no AM/PM marker appears.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        }
        return df.format(date);
    }

    /**format timestamp to yyyy/MM/dd HH:mm
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String format2(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        // Only two branches here: a Turkish language setting falls through to the month-first
        // pattern, unlike format.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        }
        return df.format(date);
    }

    /**format timestamp to yyyy.MM.dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDayWithDot(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        // The pattern is the same for every language, so the context argument does not affect the
        // result.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return df.format(date);
    }

    /**
     * format timestamp to MM.dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatMonthWithDot(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        // MM and dd are zero-padded, so month index 2 and day 5 print as "03.05"; no year is
        // shown.
        SimpleDateFormat df = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return df.format(date);
    }

    /**
     * format timestamp to MM-dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDayOnly(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        // Same fields as formatMonthWithDot, joined with a hyphen instead of a dot.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return df.format(date);
    }

    /**
     * format timestamp to yyyy/MM/dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDay(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        // Zero-padded counterpart of formatDate, fed from an int timestamp instead of a Calendar.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        }
        return df.format(date);
    }

    /**
     * format millis to yyyy/MM/dd
     *
     * @param context
     * @param timeInMillis
     * @return
     */
    public static String formatDay(Context context, long timeInMillis) {
        // This overload takes epoch millis directly, skipping TimeUtil, and builds unpadded fields
        // the way formatDate does.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        String date = "";
        if (LanguageManager.getInstance().isChinese(context)) {
            date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/"
                    + calendar.get(Calendar.DAY_OF_MONTH);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            date = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/"
                    + calendar.get(Calendar.YEAR);
        } else {
            date = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/"
                    + calendar.get(Calendar.YEAR);
        }
        return date;
    }

    /**format timestamp to yyyy/MM/dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDay2(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        // Like format2, only Chinese is special-cased, so Turkish gets month-first.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        }
        return df.format(date);
    }

    /**
     * format timestamp to yyyy年MM月dd日
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatDay3(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        // Chinese uses the 年/月/日 characters, English uses the abbreviated month name in
        // Locale.ENGLISH whatever the device locale, Turkish is day-first, and any other language
        // is year-first here, unlike the month-first default of the other methods.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        } else if (LanguageManager.getInstance().isEnglish(context)) {
            df = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        return df.format(date);
    }

    /**
     * change yyyy年MM月dd日 to Timestamp
     *
     * @param context
     * @param timeStr
     * @return
     */
    public static int getTimestamp3(Context context, String timeStr) {
        SimpleDateFormat df;
        // Starts as the current moment, so if parsing fails the stack trace is printed and the
        // timestamp of now is returned instead of an exception.
        Date time = new Date();
        // Branches and patterns match formatDay3, so a string formatted there under the same
        // language parses back to midnight of that day in the default time zone.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        } else if (LanguageManager.getInstance().isEnglish(context)) {
            df = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll
            // into the next month instead of raising ParseException.
            time = df.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUtil.getTimestamp(time.getTime());
    }

    /**
     * format timestamp to HH:mm
     *
     * @param timestamp
     * @return
     */
    public static String formatTime(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        // Always 24-hour HH:mm, independent of language.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return df.format(date);
    }

    /**
     * format timestamp to HH:mm
     *
     * @param timestamp
     * @return
     */
    public static String formatTime(long timestamp) {
        // The long is boxed and DateFormat formats a Number as epoch millis, so this overload
        // expects millis, not the int timestamp unit the other overload passes through TimeUtil.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return df.format(timestamp);
    }

    /**
     * format timestamp to HH:mm:ss
     *
     * @param timestamp
     * @return
     */
    public static String formatTimeWithSecond(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return df.format(date);
    }

    /**
     * format timestamp
     * 1.当日： 今日
     * 2.非当日并且是当年份：今天之前的日期则显示月/日。
     * 3.跨年份：显示年/月/日
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatHomeDay(Context context, int timestamp) {
        // Shows the today or yesterday string resource, otherwise a date whose year appears only
        // when DateUtil says it is not the current year.
        long millis = TimeUtil.getTimeInMillis(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Date date = new Date(millis);
        String formatResult = "";
        SimpleDateFormat df;
        // Today is tested before yesterday and both before the year check, so a yesterday that
        // falls in the previous year still reads as yesterday rather than as a full date.
        if (DateUtil.isCurrentDay(millis)) {
            formatResult = context.getString(R.string.common_today);
        } else if (DateUtil.isYesterday(millis)) {
            formatResult = context.getString(R.string.common_yesterday);
        } else {
            if (!DateUtil.isCurrentYear(millis)) {
                if (LanguageManager.getInstance().isChinese(context)) {
                    df = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE);
                } else if (LanguageManager.getInstance().isTurkish(context)) {
                    df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                } else {
                    df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                }
            } else {
                // Within the current year the Chinese and default patterns are the same month/day;
                // only Turkish flips to day/month.
                if (LanguageManager.getInstance().isTurkish(context)) {
                    df = new SimpleDateFormat("dd/MM", Locale.getDefault());
                } else {
                    df = new SimpleDateFormat("MM/dd", Locale.getDefault());
                }
            }
            formatResult = df.format(date);
        }
        return formatResult;
    }

    /**
     * 1.当日： 13:30
     * 2.非当日并且是当年份：显示 MM/dd HH:mm
     * 3.跨年份：显示 yyyy/MM/dd HH:mm
     */
    public static String formatTotalTime(Context context, int timestamp) {
        // The order differs from formatHomeDay: the year test comes first, only a same-day
        // timestamp drops the date to plain HH:mm, and there is no yesterday label.
        long millis = TimeUtil.getTimeInMillis(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Date date = new Date(millis);
        String formatResult = "";
        SimpleDateFormat df;
        if (!DateUtil.isCurrentYear(millis)) {
            if (LanguageManager.getInstance().isChinese(context)) {
                df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
            } else if (LanguageManager.getInstance().isTurkish(context)) {
                df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            } else {
                df = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
            }
        } else {
            if (DateUtil.isCurrentDay(millis)) {
                df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else {
                if (LanguageManager.getInstance().isTurkish(context)) {
                    df = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
                } else {
                    df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                }
            }
        }
        formatResult = df.format(date);
        return formatResult;
    }

    public static String getLabelDate(int recordTime, int currentTime) {
        // Converts recordTime through TimeUtil and formats it as 24-hour HH:mm.
        long oneTime = TimeUtil.getTimeInMillis(recordTime);
        Date oneDate = new Date(oneTime);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(oneDate);
    }

    public static String getTotalDate(Context context, long time) {
        // Takes epoch millis directly; today becomes the common_today string, otherwise the year
        // appears only outside the current year, with Chinese character, English month-name,
        // Turkish day-first and default year-first or month-first layouts.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Date date = new Date(time);
        SimpleDateFormat df;
        String formatResult = "";

        if (DateUtil.isCurrentDay(time)) {
            formatResult = context.getString(R.string.common_today);
        } else {
            if (!DateUtil.isCurrentYear(time)) {
                if (LanguageManager.getInstance().isChinese(context)) {
                    df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
                } else if (LanguageManager.getInstance().isEnglish(context)) {
                    df = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                } else if (LanguageManager.getInstance().isTurkish(context)) {
                    df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                } else {
                    df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                }
            } else {
                if (LanguageManager.getInstance().isChinese(context)) {
                    df = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
                } else if (LanguageManager.getInstance().isEnglish(context)) {
                    df = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
                } else if (LanguageManager.getInstance().isTurkish(context)) {
                    df = new SimpleDateFormat("dd/MM", Locale.getDefault());
                } else {
                    df = new SimpleDateFormat("MM/dd", Locale.getDefault());
                }
            }
            formatResult = df.format(date);
        }
        return formatResult;
    }

    public static String getDiaryDate(Context context, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Date date = new Date(time);
        SimpleDateFormat df;
        String formatResult = "";

        // Same decision order as getTotalDate, but with common_today_n and patterns containing
        // newlines so each part sits on its own line.
        if (DateUtil.isCurrentDay(time)) {
            formatResult = context.getString(R.string.common_today_n);
        } else {
            if (!DateUtil.isCurrentYear(time)) {
                if (LanguageManager.getInstance().isChinese(context)) {
                    df = new SimpleDateFormat("yyyy\nMM月\ndd日", Locale.CHINESE);
                } else if (LanguageManager.getInstance().isEnglish(context)) {
                    df = new SimpleDateFormat("yyyy\nMMM\ndd", Locale.ENGLISH);
                } else {
                    // Every language other than Chinese and English, Turkish included, lands here
                    // and is day-first; day 5 of month index 2 in an earlier year prints "05",
                    // "03" and the year on three lines.
                    df = new SimpleDateFormat("dd\nMM\nyyyy", Locale.getDefault());
                }
            } else {
                if (LanguageManager.getInstance().isChinese(context)) {
                    df = new SimpleDateFormat("MM月\ndd日", Locale.CHINESE);
                } else if (LanguageManager.getInstance().isEnglish(context)) {
                    df = new SimpleDateFormat("MMM\ndd", Locale.ENGLISH);
                } else {
                    df = new SimpleDateFormat("dd\nMM", Locale.ENGLISH);
                }
            }
            formatResult = df.format(date);
        }
        return formatResult;
    }

    /**
     * format timestamp to yy/MM/dd
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatShortYear(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        if (LanguageManager.getInstance().isChinese(context)) {
            // yy keeps only the last two digits of the year, so the whole string is two digits per
            // field.
            df = new SimpleDateFormat("yy/MM/dd", Locale.getDefault());
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        }
        return df.format(date);
    }

    /**
     * format timestamp to MM/dd HH:mm
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String formatMonthDay(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        if (LanguageManager.getInstance().isChinese(context)) {
            // Chinese and default patterns are the same; only Turkish puts the day first.
            df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        }
        return df.format(date);
    }

    public static String formatYearMonth(Context context, int timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
        Date date = calendar.getTime();
        SimpleDateFormat df;
        if (LanguageManager.getInstance().isChinese(context)) {
            // Chinese gets the four-digit year with 年/月; every other language gets MM/yy with a
            // two-digit year.
            df = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/yy", Locale.getDefault());
        }
        return df.format(date);
    }

    /**
     * change yyyy年MM月dd日HH:mm to Timestamp
     *
     * @param context
     * @param timeStr
     * @return
     */
    public static int getRecordTime(Context context, String timeStr) {
        SimpleDateFormat df;
        // As in getTimestamp3, a parse failure leaves the current moment in place.
        Date time = new Date();
        // Patterns are formatDay3's plus a space and 24-hour HH:mm, so the input must carry both a
        // date and a time.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
        } else if (LanguageManager.getInstance().isEnglish(context)) {
            df = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }
        try {
            time = df.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        // random.nextInt(59) adds 0 to 58 inclusive, so parsing the same string twice usually
        // gives different results; getRecordTrueTime is the same parse without this offset.
        return TimeUtil.getTimestamp(time.getTime()) + random.nextInt(59);
    }

    public static int getRecordTrueTime(Context context, String timeStr) {
        SimpleDateFormat df;
        // Same parsing as getRecordTime but returns the parsed time exactly; a failed parse still
        // yields the current moment.
        Date time = new Date();
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
        } else if (LanguageManager.getInstance().isEnglish(context)) {
            df = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }
        try {
            time = df.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUtil.getTimestamp(time.getTime());
    }

    public static int getOrderTime(Context context, String totalTime) {
        SimpleDateFormat df;
        // Patterns are format's with :ss added, so a string without seconds fails to parse.
        if (LanguageManager.getInstance().isChinese(context)) {
            df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        } else if (LanguageManager.getInstance().isTurkish(context)) {
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        } else {
            df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
        }
        // Unlike the other parsers, a failed parse returns 0 here, because date is assigned only
        // when parse succeeds.
        int date = 0;
        try {
            date = TimeUtil.getTimestamp(df.parse(totalTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
