package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.thermometer.sys.widgets.R;
import cn.belvatix.android.thermometer.sys.widgets.wheel.TosGallery;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import com.basic.util.CommonUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Base of the date pickers: year, month and day wheels (ids year_wheel, month_wheel, day_wheel). The subclass picks
 * the layout in init and fills the wheels in initData, which runs again each time the dialog opens. Confirm hands a
 * Calendar on the chosen day to the callback.
 */
public abstract class AlertDate extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    /**
     * Months are zero-based like Calendar.MONTH.
     */
    protected static final String[] MONTH_NAME = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    protected static final int[] DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    protected WheelView yearWheel;
    protected WheelView monthWheel;
    protected WheelView dateWheel;

    protected final ArrayList<WheelTextInfo> years = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> months = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> dates = new ArrayList<>();

    /**
     * The first year on the year wheel: a year's position is year - startYear.
     */
    protected int startYear;
    protected int curYear;
    /**
     * Zero-based; curDate is the day of the month, from 1.
     */
    protected int curMonth;
    protected int curDate;

    public AlertDate(Context context) {
        super(context);
        init();
    }

    /**
     * Picks the layout and the title (initTitleView).
     */
    protected abstract void init();

    /**
     * Fills the wheels and selects curYear, curMonth and curDate.
     */
    protected abstract void initData();

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        yearWheel = (WheelView) findViewById(R.id.year_wheel);
        monthWheel = (WheelView) findViewById(R.id.month_wheel);
        dateWheel = (WheelView) findViewById(R.id.day_wheel);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dateWheel}) {
            wheel.setOnEndFlingListener(this);
            wheel.setAdapter(new WheelTextAdapter(getContext()));
        }
        initData();
    }

    /**
     * Opens on the date initData chooses.
     */
    @Override
    public void show(BaseAlertCallback callback) {
        initData();
        super.show(callback);
    }

    /**
     * Moves the wheels to the date; month is zero-based.
     */
    public void setData(int year, int month, int day) {
        curYear = year;
        curMonth = month;
        curDate = day;
        yearWheel.setSelection(year - startYear);
        monthWheel.setSelection(month);
        dateWheel.setSelection(day - 1);
    }

    protected void setYear(int year) {
        curYear = year;
        updateDays();
    }

    protected void setMonth(int month) {
        if (month != curMonth) {
            curMonth = month;
            updateDays();
        }
    }

    protected void setDay(int day) {
        curDate = day;
    }

    /**
     * Lists every day of curMonth in curYear and holds curDate within the month: 31 January moved to February 2023
     * becomes 28.
     */
    protected void updateDays() {
        int days = DAYS_PER_MONTH[curMonth];
        if (curMonth == Calendar.FEBRUARY && isLeapYear(curYear)) {
            days = 29;
        }
        if (curDate > days) {
            curDate = days;
        }
        dates.clear();
        for (int i = 1; i <= days; i++) {
            dates.add(new WheelTextInfo(i, CommonUtil.convert10ToString(i), i == curDate));
        }
        ((WheelTextAdapter) dateWheel.getAdapter()).setData(dates);
    }

    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(curYear, curMonth, curDate);
            callback.doCallback(calendar);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        int pos = v.getSelectedItemPosition();
        if (v == yearWheel) {
            WheelTextInfo info = years.get(pos);
            info.isSelected = true;
            setYear(info.index);
        } else if (v == monthWheel) {
            WheelTextInfo info = months.get(pos);
            info.isSelected = true;
            setMonth(info.index);
        } else if (v == dateWheel) {
            WheelTextInfo info = dates.get(pos);
            info.isSelected = true;
            setDay(info.index);
        }
        Logger.d("AlertDate " + curYear + "-" + (curMonth + 1) + "-" + curDate);
    }
}
