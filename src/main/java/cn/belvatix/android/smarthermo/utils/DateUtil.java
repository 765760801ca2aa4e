/*
 * Date helpers for the UI. One splits the span between two dates into years, months and days and
 * formats it as localized text; others bucket a time of day and compare calendar fields. The int
 * timestamps are in seconds, either multiplied by 1000 or converted through
 * TimeUtil.getTimeInMillis, while isCurrentYear, isCurrentDay and isYesterday take milliseconds.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;

import com.basic.controller.LanguageManager;
import com.basic.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Returns {years, months, days} between the dates, or {-1,-1,-1} when start is after end. A
	 * negative day difference borrows the length of the month before the end month, and a negative
	 * month difference borrows a year. Example: start 2020-03-20, end 2021-02-10 gives 1, -1, -10;
	 * the day step gives months -2 and days -10+31 (January) = 21; the month step gives months 10
	 * and years 0. The result is {0, 10, 22} once the inclusive last day is added. The same day
	 * twice gives {0, 0, 1}.
	 */
	public static int[] getAgeInDay(Date startTime, Date endTime) {
		int[] timeArr = { -1, -1, -1 };

		Calendar calendarBirthday = Calendar.getInstance();
		calendarBirthday.setTime(startTime);
		int yearStart = calendarBirthday.get(Calendar.YEAR);
		int monthStart = calendarBirthday.get(Calendar.MONTH);
		int dayStart = calendarBirthday.get(Calendar.DAY_OF_MONTH);

		Calendar calendarMoment = Calendar.getInstance();
		calendarMoment.setTime(endTime);
		int yearEnd = calendarMoment.get(Calendar.YEAR);
		int monthEnd = calendarMoment.get(Calendar.MONTH);
		int dayEnd = calendarMoment.get(Calendar.DAY_OF_MONTH);

		if (yearStart > yearEnd || (yearStart == yearEnd && monthStart > monthEnd) || (yearStart == yearEnd && monthStart == monthEnd && dayStart > dayEnd)) {
			return timeArr;// 如果开始时间大于结束时间，判断错误
		}

		int yearAge = yearEnd - yearStart;
		int monthAge = monthEnd - monthStart;
		int dayAge = dayEnd - dayStart;
		if (dayAge < 0) {
			monthAge -= 1;
			calendarMoment.add(Calendar.MONTH, -1);
			dayAge += calendarMoment.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		if (monthAge < 0) {
			monthAge = (monthAge + 12) % 12;
			yearAge--;

		}
		timeArr[0] = yearAge;
		timeArr[1] = monthAge;
		timeArr[2] = dayAge + 1;// 补上最后一天

		return timeArr;
	}

	/**
	 * 获取年龄，只获取到岁
	 */
	public static int getAge(int birthday) {
		// The 1000L literal widens the seconds value to long before multiplying, so the product
		// cannot overflow int.
		return getAgeInDay(new Date(birthday * 1000L), new Date())[0];
	}

	/**
	 * 获取年龄，精确到日
	 */
	public static String getBirth(Context context, int birthday) {
		// Each positive part is appended as a number, a space and a singular or plural unit
		// string, with a space between parts only for non-Chinese languages. A future birthday
		// yields all -1 and therefore an empty string.
		int[] birthTime = getAgeInDay(new Date(birthday * 1000L), new Date());

		String birthString = "";
		if (birthTime[0] > 0) {
			birthString += birthTime[0];

			birthString += " ";

			if (birthTime[0] > 1) {
				birthString += context.getString(R.string.common_more_than_one_year_old);
			} else {
				birthString += context.getString(R.string.common_one_year_old);
			}

			if (!LanguageManager.getInstance().isChinese(context))
				birthString += " ";
		}

		if (birthTime[1] > 0) {
			birthString += (birthTime[1]);
			birthString += " ";

			if (birthTime[1] > 1) {
				birthString += context.getString(R.string.common_more_than_one_month);
			} else {
				birthString += context.getString(R.string.common_one_month);
			}
			if (!LanguageManager.getInstance().isChinese(context))
				birthString += " ";
		}

		if (birthTime[2] > 0) {
			birthString += (birthTime[2]);
			birthString += " ";

			if (birthTime[2] > 1) {
				birthString += context.getString(R.string.common_more_than_one_day);
			} else {
				birthString += context.getString(R.string.common_day);
			}
		}

		return birthString;
	}

	public static Time getTimeRange(int timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(TimeUtil.getTimeInMillis(timestamp));
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Hours 0-11 map to MORNING, 12-17 to AFTERNOON and 18-23 to NIGHT.
		if (hour >= 0 && hour < 12) {
			return Time.MORNING;
		} else if (hour >= 12 && hour < 18) {
			return Time.AFTERNOON;
		} else {
			return Time.NIGHT;
		}
	}

	public static enum Time {
		MORNING, AFTERNOON, NIGHT;
	}

	public static boolean isCurrentYear(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		// The current year is read before setTimeInMillis replaces the calendar's time.
		int currentYear = calendar.get(Calendar.YEAR);
		calendar.setTimeInMillis(timestamp);
		return currentYear == calendar.get(Calendar.YEAR);
	}

	/**
	 * 是否为当天
	 */
	public static boolean isCurrentDay(long timestamp) {
		// The >= comparison means a day start on today or any later day counts as today.
		return TimeUtil.getDateBeginTimeInMillis(timestamp) >= TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis());
	}

	/**
	 * 是否为昨天
	 */
	public static boolean isYesterday(long timestamp) {
		// Shifts forward one day and compares day starts. For example, 23:00 yesterday plus 24
		// hours falls today and so matches today's start.
		return TimeUtil.getDateBeginTimeInMillis(timestamp + 24 * 60 * 60 * 1000) == TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis());
	}

	public static boolean isSameYear(int time1, int time2) {
		Date date1 = new Date(TimeUtil.getTimeInMillis(time1));
		Date date2 = new Date(TimeUtil.getTimeInMillis(time2));

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
	}

	public static boolean isSameMonth(int time1, int time2) {
		Date date1 = new Date(TimeUtil.getTimeInMillis(time1));
		Date date2 = new Date(TimeUtil.getTimeInMillis(time2));

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		return isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
	}

	public static boolean isSameDay(int time1, int time2) {
		Date date1 = new Date(TimeUtil.getTimeInMillis(time1));
		Date date2 = new Date(TimeUtil.getTimeInMillis(time2));

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
		return isSameMonth && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE);
	}

	public static int getNextMonthTimeStamp(int now, int month) {
		Date date = new Date(TimeUtil.getTimeInMillis(now));
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.add clamps the day to the target month, so Jan 31 plus one month gives the last
		// day of February. A negative month moves backwards.
		cal.add(Calendar.MONTH, month);
		return TimeUtil.getTimestamp(cal.getTime().getTime());
	}
}
