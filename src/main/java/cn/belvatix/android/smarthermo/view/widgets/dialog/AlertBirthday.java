/*
 * Birthday picker on AlertDate's year, month and day wheels that keeps every choice on or before
 * today. initData records today's date and starts the year list 17 years back unless a preferred
 * year was given. It preselects the family member's stored birthday if one is set, otherwise
 * today, and fills the wheels. setYear, setMonth and setData then cap the month list at this month
 * in the current year and the day list at today in the current month.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertDate;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

/**
 * for add baby
 */
public class AlertBirthday extends AlertDate {

	/**
	 * Today's year, 0-based month and day of month, set in initData and used as the upper limit
	 * for every wheel; all three are 0 until initData runs.
	 */
	private int thisYear, thisMonth, thisDate;

	private FamilyMemberModel familyMember;

	public AlertBirthday(Context context) {
		super(context);
	}

	/**
	 * A preferYear of 0 is treated as unset, and initData replaces it with the 17-year default.
	 */
	public AlertBirthday(Context context, int preferYear) {
		super(context);
		this.startYear = preferYear;

		init();
	}

	protected void init() {
		if (LanguageManager.getInstance().isChinese(getContext())) {
			initTitleView(R.layout.alert_date,
					getContext().getString(R.string.baby_birthday));
		} else if (LanguageManager.getInstance().isTurkish(getContext())) {
			initTitleView(R.layout.alert_date_turkish,
					getContext().getString(R.string.baby_birthday));
		} else {
			initTitleView(R.layout.alert_date_english,
					getContext().getString(R.string.baby_birthday));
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

	/**
	 * Show alert
	 * 
	 * @param familyMember
	 * @param cb
	 */
	public void show(FamilyMemberModel familyMember, BaseAlertCallback cb) {
		// The member is stored before show(cb) so that initData, which reads it, can preselect the
		// birthday.
		this.familyMember = familyMember;
		show(cb);
	}

	@Override
	protected void initData() {
		Calendar cal = Calendar.getInstance();
		thisYear = cal.get(Calendar.YEAR);
		thisMonth = cal.get(Calendar.MONTH);
		thisDate = cal.get(Calendar.DATE);

		// With no preferred year the wheel spans 18 years: for a current year Y it runs from Y -
		// 17 to Y inclusive.
		if (startYear == 0) {
			startYear = thisYear - 17;
		}
		Logger.d("startYear ===" + startYear);
		// A birthday of 0 or less counts as unset, which leaves cal at today so the wheels open on
		// the current date.
		if (familyMember != null && familyMember.getBirthday() > 0) {
			cal.setTimeInMillis(TimeUtil.getTimeInMillis(familyMember
					.getBirthday()));
			Logger.d("getBirthday ===" + familyMember.getBirthday());
		}
		curYear = cal.get(Calendar.YEAR);
		curMonth = cal.get(Calendar.MONTH);
		curDate = cal.get(Calendar.DATE);
		Logger.d("curYear ===" + curYear);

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

		// The day list is cut at today only when the selection is in the current month of the
		// current year; any other selection uses updateDays.
		updateMonth();
		if ((curYear >= thisYear) && (curMonth >= thisMonth)) {
			updateThisDate();
		} else {
			updateDays();
		}

		// Wheel positions are offsets: months start at 0 like Calendar.MONTH, years start at
		// startYear, and days start at 1, so day 15 is at position 14.
		monthWheel.setSelection(curMonth);
		yearWheel.setSelection(curYear - startYear);
		dateWheel.setSelection(curDate - 1);
	}

	public void setData(int year, int month, int day) {
		super.setData(year, month, day);
		updateMonth();
		if ((curYear >= thisYear) && (curMonth >= thisMonth)) {
			updateThisDate();
		} else {
			updateDays();
		}
	}

	/**
	 * Moving into the current year with a month at or past this month pulls the month back to this
	 * month and the day back to today. For example, with today as day 10 of month 3, a selection
	 * of day 20 of month 7 becomes day 10 of month 3.
	 */
	protected void setYear(int year) {
		super.setYear(year);
		updateMonth();
		if (year == thisYear && curMonth >= thisMonth) {
			setMonth(thisMonth);
			if (curDate > thisDate) {
				setDay(thisDate);
			}
			// This call is still needed when setMonth changed nothing, because setMonth rebuilds
			// the days only when the month actually differs.
			updateThisDate();
		} else {
			updateDays();
		}
	}

	/**
	 * Update month
	 */
	private void updateMonth() {
		// In the current year the list holds months 0 to thisMonth, so thisMonth 3 gives 4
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
	 * Only a move to this month within the current year is handled here: curMonth is set directly,
	 * the day is clamped to today and the day list is cut. Every other month goes to the base
	 * class.
	 */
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
		dates.clear();
		for (int i = 1; i <= thisDate; i++) {
			String dayTxt = CommonUtil.convert10ToString(i);
			dates.add(new WheelTextInfo(i, dayTxt, (i == curDate)));
		}
		((WheelTextAdapter) dateWheel.getAdapter()).setData(dates);
	}
}
