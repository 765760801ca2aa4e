/*
 * Date picker on AlertDate's wheels that opens on today and allows dates from 1970 up to today,
 * never later. initData records today, fills the year wheel and preselects today's year, month and
 * day. setYear and setMonth keep the month and day lists capped at today whenever the current year
 * or month is chosen. The layout follows the app language, and the title comes from the
 * constructor, setTitle or the default date string.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertDate;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;

import java.util.Calendar;

/**
 * It is used for choose date.it is set current date by default.
 */
public class AlertCurrentDate extends AlertDate {

	/**
	 * Today's date with a 0-based month, set in initData and used as the cap for all wheels.
	 */
	private int thisYear, thisMonth, thisDate;

	public AlertCurrentDate(Context context) {
		super(context);
	}

	/**
	 * Passes the given title to init(String) instead of using the default title from init().
	 */
	public AlertCurrentDate(Context context, String title) {
		super(context);
		init(title);
	}

	protected void init() {
		if (LanguageManager.getInstance().isChinese(getContext())) {
			initTitleView(R.layout.alert_date,
					getContext().getString(R.string.common_date));
		} else if (LanguageManager.getInstance().isTurkish(getContext())) {
			initTitleView(R.layout.alert_date_turkish,
					getContext().getString(R.string.common_date));
		} else {
			initTitleView(R.layout.alert_date_english,
					getContext().getString(R.string.common_date));
		}
	}

	protected void init(String title) {
		if (LanguageManager.getInstance().isChinese(getContext())) {
			initTitleView(R.layout.alert_date, title);
		} else if (LanguageManager.getInstance().isTurkish(getContext())) {
			initTitleView(R.layout.alert_date_turkish, title);
		} else {
			initTitleView(R.layout.alert_date_english, title);
		}
	}

	public void setTitle(String title) {
		if (LanguageManager.getInstance().isChinese(getContext())) {
			initTitleView(R.layout.alert_date, title);
		} else if (LanguageManager.getInstance().isTurkish(getContext())) {
			initTitleView(R.layout.alert_date_turkish, title);
		} else {
			initTitleView(R.layout.alert_date_english, title);
		}
	}

	@Override
	protected void initData() {
		Calendar cal = Calendar.getInstance();
		thisYear = cal.get(Calendar.YEAR);
		thisMonth = cal.get(Calendar.MONTH);
		thisDate = cal.get(Calendar.DATE);

		// The lower bound is fixed: for a current year Y the year wheel holds Y - 1969 entries,
		// with today's year last.
		startYear = 1970;
		curYear = thisYear;
		curMonth = thisMonth;
		curDate = thisDate;

		years.clear();
		for (int i = startYear; i <= thisYear; i++) {
			if (LanguageManager.getInstance().isChinese(getContext())) {
				years.add(new WheelTextInfo(i, String.valueOf(i)
						+ getContext().getString(R.string.common_year),
						(i == curYear)));
			} else {
				years.add(new WheelTextInfo(i, String.valueOf(i), (i == curYear)));
			}
		}
		((WheelTextAdapter) yearWheel.getAdapter()).setData(years);
		updateMonth();
		// Right after the assignments above both comparisons hold, so the day list stops at today.
		if ((curYear >= thisYear) && (curMonth >= thisMonth)) {
			updateThisDate();
		} else {
			updateDays();
		}

		// Today's year is at the last year position, the month at its Calendar index, and day d at
		// position d - 1.
		monthWheel.setSelection(curMonth);
		yearWheel.setSelection(curYear - startYear);
		dateWheel.setSelection(curDate - 1);
	}

	/**
	 * In the current year, a month at or past this month is pulled back to this month and the day
	 * back to today. For example, day 31 becomes day 12 when today is the 12th; other years use
	 * updateDays.
	 */
	@Override
	protected void setYear(int year) {
		super.setYear(year);
		updateMonth();
		if (year == thisYear && curMonth >= thisMonth) {
			setMonth(thisMonth);
			if (curDate > thisDate) {
				setDay(thisDate);
			}
			updateThisDate();
		} else {
			updateDays();
		}
	}

	/**
	 * Update month
	 */
	private void updateMonth() {
		// In the current year the list holds months 0 to thisMonth, so thisMonth 5 gives 6
		// entries; any other year gets every MONTH_NAME entry.
		months.clear();
		if (curYear == thisYear) {
			for (int i = 0; i <= thisMonth; i++) {
				if (LanguageManager.getInstance().isChinese(getContext()))
					months.add(new WheelTextInfo(i, MONTH_NAME[i]
							+ getContext().getString(R.string.common_month),
							(i == curMonth)));
				else
					months.add(new WheelTextInfo(i, MONTH_NAME[i],
							(i == curMonth)));
			}
		} else {
			for (int i = 0; i < MONTH_NAME.length; i++) {
				if (LanguageManager.getInstance().isChinese(getContext()))
					months.add(new WheelTextInfo(i, MONTH_NAME[i]
							+ getContext().getString(R.string.common_month),
							(i == curMonth)));
				else
					months.add(new WheelTextInfo(i, MONTH_NAME[i],
							(i == curMonth)));
			}
		}
		((WheelTextAdapter) monthWheel.getAdapter()).setData(months);
	}

	/**
	 * Only a move to this month within the current year is handled here, by setting curMonth
	 * directly and clamping the day; all other months go to the base class.
	 */
	@Override
	protected void setMonth(int month) {
		if (curYear == thisYear && month == thisMonth) {
			if (month != curMonth) {
				curMonth = month;
				if (curDate > thisDate) {
					setDay(thisDate);
				}
				updateThisDate();
			}
		} else
			super.setMonth(month);
	}

	/**
	 * Update this date
	 */
	private void updateThisDate() {
		// Days run from 1 to thisDate, and each entry's index equals its day number.
		dates.clear();
		for (int i = 1; i <= thisDate; i++) {
			String dayTxt = CommonUtil.convert10ToString(i);
			dates.add(new WheelTextInfo(i, dayTxt, (i == curDate)));
		}
		((WheelTextAdapter) dateWheel.getAdapter()).setData(dates);
	}
}
