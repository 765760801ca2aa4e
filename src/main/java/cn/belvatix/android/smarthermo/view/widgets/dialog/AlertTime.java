/*
 * Dialog for picking a date and time on five wheels, with years from a century before the current
 * year up to it, and no month or day later than today offered in the current year. initData reads
 * the clock once into thisYear, thisMonth and thisDate and preselects now; later year and month
 * changes compare against those stored values. Ending a fling routes through setYear, setMonth or
 * a plain setter, and year or month changes rebuild the month and day lists so the day stays
 * valid. doConfirm packs the fields into a Calendar for the base class callback.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertBaseView;
import cn.belvatix.android.thermometer.sys.widgets.wheel.TosGallery;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择弹出框
 */
public class AlertTime extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    protected WheelView wheelDay;
    protected WheelView wheelMonth;
    protected WheelView wheelHour;
    protected WheelView wheelMinute;
    protected WheelView wheelYear;

    protected final ArrayList<WheelTextInfo> dateMonth = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> dateDay = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> dateHour = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> dateMinute = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> dateYear = new ArrayList<>();

    /**
     * Current selection; curMonth is zero-based as in Calendar, curDate starts at 1.
     */
    protected int curDate = 0;
    protected int curMonth = 0;
    protected int curYear = 0;
    /**
     * First year on the year wheel, set in initData to 100 years before thisYear; year y sits at
     * position y - startYear.
     */
    protected int startYear = 0;
    protected int curHour = 0;
    protected int curMinute = 0;
    /**
     * Start values of the hour and minute lists; at 0 a wheel position equals the hour or minute,
     * which initData and setData rely on.
     */
    protected int startHour = 0;
    protected int startMinute = 0;

    protected static final String[] MONTH_NAME = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Days per zero-based month for a common year; updateDays replaces February's entry with 28 or
     * 29.
     */
    protected static final int[] DAYS_PER_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    /**
     * Today's date, read once in initData and used as the upper limit for the current year and
     * month.
     */
    private int thisYear;
    private int thisMonth;
    private int thisDate;

    public AlertTime(Context context) {
        super(context);
        init();
    }

    /**
     * Chooses between the two layouts depending on whether the app language is Chinese; the title
     * is left empty.
     */
    protected void init() {
        if (LanguageManager.getInstance().isChinese(getContext())) {
            initTitleView(R.layout.alert_time, "");
        } else {
            initTitleView(R.layout.alert_time_english, "");
        }
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        wheelYear = (WheelView) findViewById(R.id.year_wheel);
        wheelMonth = (WheelView) findViewById(R.id.month_wheel);
        wheelDay = (WheelView) findViewById(R.id.day_wheel);
        wheelHour = (WheelView) findViewById(R.id.hour_wheel);
        wheelMinute = (WheelView) findViewById(R.id.minute_wheel);
        wheelYear.setOnEndFlingListener(this);
        wheelMonth.setOnEndFlingListener(this);
        wheelDay.setOnEndFlingListener(this);
        wheelHour.setOnEndFlingListener(this);
        wheelMinute.setOnEndFlingListener(this);
        wheelYear.setAdapter(new WheelTextAdapter(getContext()));
        wheelMonth.setAdapter(new WheelTextAdapter(getContext()));
        wheelDay.setAdapter(new WheelTextAdapter(getContext()));
        wheelHour.setAdapter(new WheelTextAdapter(getContext()));
        wheelMinute.setAdapter(new WheelTextAdapter(getContext()));
        initData();
    }

    protected void initData() {
        int i;
        // The hour and minute lists do not depend on the date, so they are filled once here and
        // not rebuilt later.
        for (i = startHour; i <= 23 ; i++) {
            dateHour.add(new WheelTextInfo(i, String.valueOf(i), i == curHour));
        }
        ((WheelTextAdapter) wheelHour.getAdapter()).setData(dateHour);

        for (i = startMinute; i <= 59 ; i++) {
            dateMinute.add(new WheelTextInfo(i , String.valueOf(i), i == curMinute));
        }
        ((WheelTextAdapter) wheelMinute.getAdapter()).setData(dateMinute);
        Calendar c = Calendar.getInstance();
        thisYear = c.get(Calendar.YEAR);
        thisMonth = c.get(Calendar.MONTH);
        thisDate = c.get(Calendar.DAY_OF_MONTH);
        // Example: in 2024 the year wheel runs from 1924 to 2024, 101 entries.
        startYear = thisYear - 100;

        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        curDate = day;
        curYear = thisYear;
        curMonth = thisMonth;
        curHour = hour;
        curMinute = min;

        int intYear = thisYear;
        for (i = startYear; i <= intYear ; i++) {
            dateYear.add(new WheelTextInfo(i, String.valueOf(i), i == curYear));
        }
        ((WheelTextAdapter) wheelYear.getAdapter()).setData(dateYear);

        dateMonth.clear();
        // Months only up to the current one, since the dialog opens on the current year.
        for(i = 0; i <= thisMonth; i++){
            dateMonth.add(new WheelTextInfo(i, MONTH_NAME[i], (i == curMonth)));
        }
        ((WheelTextAdapter) wheelMonth.getAdapter()).setData(dateMonth);

        dateDay.clear();
        for(i = 1; i <= thisDate; i++){
            String sd = CommonUtil.convert10ToString(i);
            dateDay.add(new WheelTextInfo(i,  sd, i == curDate));
        }
        ((WheelTextAdapter) wheelDay.getAdapter()).setData(dateDay);
        // Positions follow each list's start: years from startYear, months from 0, days from 1.
        wheelYear.setSelection(curYear - (startYear));
        wheelMonth.setSelection(curMonth);
        wheelDay.setSelection(curDate - 1);
        wheelHour.setSelection(curHour);
        wheelMinute.setSelection(curMinute);
    }

    /**
     * Switching into the current month of the current year clamps the day to today and cuts the
     * day list at today; any other month gets its full length from updateDays. Example: with today
     * the 15th and the 28th chosen, the day becomes 15.
     */
    private void setMonth(int month) {
        if(month == curMonth){
            return;
        }else{
            curMonth = month;

            if (curYear == thisYear && month == thisMonth) {
                if(curDate > thisDate){
                    setDay(thisDate);
                }
                updateThisDate();
            }else{
                updateDays();
            }

        }
    }

    /**
     * Rebuilds the day list for curMonth in curYear and clamps curDate to its length, e.g. the
     * 31st in January becomes the 30th when April is chosen.
     */
    protected void updateDays() {
        dateDay.clear();
        int curDays = DAYS_PER_MONTH[curMonth];
        if (1 == curMonth) {
            if (isLeapYear(curYear)) {
                curDays = 29;
            } else {
                curDays = 28;
            }
        }
        if (curDate > curDays){
            curDate = curDays;
        }
        for(int i = 1; i <= curDays; i++){
            String sd = CommonUtil.convert10ToString(i);
            dateDay.add(new WheelTextInfo(i,  sd, i == curDate));
        }

        ((WheelTextAdapter) wheelDay.getAdapter()).setData(dateDay);
    }

    private void setDay(int day) {
        curDate = day;
    }

    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 is not because it divides by 100 but not
     * by 400.
     */
    private boolean isLeapYear(int year){
        return ((year % 4 == 0) && (year % 100!= 0)) || ( year % 400 == 0);
    }

    private void setHour(int hour) {
        if(curHour!=hour){
            curHour = hour;
        }
    }

    private void setMinute(int minute) {
        if(curMinute !=minute){
            curMinute = minute;
        }
    }

    /**
     * A year change first rebuilds the month list for that year, then limits month and day if the
     * year is the current one and the chosen month is at or past the current month.
     */
    private void setYear(int year){
        if(curYear!=year){
            curYear = year;
            updateMonth(year);
            if(year == thisYear && curMonth >= thisMonth){
                // setMonth returns early when curMonth already equals thisMonth, so the clamp and
                // the today-limited day list are repeated below to cover that case, and the day
                // wheel is then moved to the clamped day.
                setMonth(thisMonth);
                if(curDate > thisDate){
                    setDay(thisDate);
                }
                updateThisDate();
                wheelDay.setSelection(curDate - 1);
            }else{
                updateDays();
            }
        }
    }

    /**
     * Lists months 0 to thisMonth in the current year and all twelve otherwise; the isSelected
     * flags follow curMonth.
     */
    private void updateMonth(int year) {
        dateMonth.clear();
        if(year == thisYear ){
            for(int i = 0; i <= thisMonth; i++){
                dateMonth.add(new WheelTextInfo(i, MONTH_NAME[i], (i == curMonth)));
            }

        }else{
            for(int i = 0; i < MONTH_NAME.length; i++){
                dateMonth.add(new WheelTextInfo(i, MONTH_NAME[i], (i == curMonth)));
            }
        }

        ((WheelTextAdapter) wheelMonth.getAdapter()).setData(dateMonth);
    }

    /**
     * Day list cut at today, for the current month of the current year, e.g. days 1 to 15 on the
     * 15th.
     */
    private void updateThisDate() {
        dateDay.clear();

        for(int i = 1; i <= thisDate; i++){
            String sd = CommonUtil.convert10ToString(i);
            dateDay.add(new WheelTextInfo(i,  sd, i == curDate));
        }

        ((WheelTextAdapter) wheelDay.getAdapter()).setData(dateDay);
    }


    /**
     * Stores the values, rebuilds the month and day lists for the given year and month, and moves
     * the wheels. month is zero-based and day starts at 1.
     */
    public void setData(final int year,final int month,final int day, final int hour, final int minute) {

        curYear = year;
        curMonth = month;
        curDate = day;
        curHour = hour;
        curMinute = minute;

        updateMonth(year);
        // Only the current month of the current year uses the list cut at today; updateDays may
        // also clamp curDate to the month length.
        if (year == thisYear && month == thisMonth) {
            updateThisDate();
        } else {
            updateDays();
        }

        wheelMonth.setSelection(month);
        wheelYear.setSelection(year - startYear);
        wheelDay.setSelection(day - 1);
        wheelHour.setSelection(hour);
        wheelMinute.setSelection(minute);
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            Calendar c = Calendar.getInstance();
            // curMonth is zero-based as Calendar expects; this five-argument set leaves seconds
            // and milliseconds at the values from when the Calendar was created.
            c.set(curYear, curMonth, curDate, curHour, curMinute);
            callback.doCallback(c);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // Each wheel's position indexes its own list, and the entry index is the real value: year,
        // zero-based month, day from 1, hour or minute.
        int pos = v.getSelectedItemPosition();
        if (v == wheelDay) {
            WheelTextInfo selectedInfo = dateDay.get(pos);
            selectedInfo.isSelected = true;
            setDay(selectedInfo.index);
            Logger.d("天！" + curDate);

        }else if (v == wheelMonth) {
            WheelTextInfo selectedInfo = dateMonth.get(pos);
            selectedInfo.isSelected = true;
            setMonth(selectedInfo.index);
            Logger.d("月！" + curMonth);
        }else if (v == wheelHour) {
            WheelTextInfo selectedInfo = dateHour.get(pos);
            selectedInfo.isSelected = true;
            setHour(selectedInfo.index);
            Logger.d("小时！" + curHour);
        }else if (v == wheelMinute) {
            WheelTextInfo selectedInfo = dateMinute.get(pos);
            selectedInfo.isSelected = true;
            setMinute(selectedInfo.index);
            Logger.d("分钟！" + curMinute);
        }else if(v == wheelYear){
            WheelTextInfo selectedInfo = dateYear.get(pos);
            selectedInfo.isSelected = true;
            setYear(selectedInfo.index);
            Logger.d("年！" + curYear);
        }
    }

}
