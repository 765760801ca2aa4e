/*
 * Lets the user record a bedtime and a wake-up time, either by dragging one of two clock widgets
 * or by picking from an hour dialog, and shows the time slept between them. Both input paths store
 * an hour and a minute into fields and then call calculateSleepTime, which fills the hour and
 * minute labels. A minute of -1 marks a time as not yet set. getSleepInfo and getTimestamp read
 * these fields and the shown time strings back for the host activity, and setSleepInfo loads a
 * saved record through the same parse path the dialogs use.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHour;
import cn.belvatix.android.smarthermo.view.widgets.record.ClockView;
import cn.belvatix.android.smarthermo.view.widgets.record.OnTimeChangeListener;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.controller.LanguageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SleepFragment extends BaseRecordFragment implements View.OnClickListener {

    private ClockView sleepClock, getupClock;
    private TextView sleepTime, getupTime;
    private TextView hourTv, minuteTv;
    private View sleepDivider, getupDivider, hourDivider, minuteDivider;

    private AlertHour alertSleep, alertGetUp;
    /**
     * The minute fields start at -1 and act as the not-set flag for each time; the hour fields
     * default to 0 and only mean something once the matching minute is 0 or more.
     */
    private int sleepHour, sleepMinute = -1, getUpHour, getUpMinute = -1;
    private int totalHour, totalMinute;

    /**
     * Each flag is set on the first drag of its clock, so the drag event is reported at most once
     * per fragment instance.
     */
    private boolean sleepValueChanged, getupValueChanged;

    /**
     * Normalises clock values to two-digit text; that text is later joined with the title date in
     * getSleepInfo and getTimestamp.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView reads views from mainView, so it has to run after the base call.
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        BelvatixStatistics.onEvent("PageRecord_ViewSleep_Selected");
    }

    private void initView() {
        sleepClock = (ClockView) mainView.findViewById(R.id.clock_sleep);
        getupClock = (ClockView) mainView.findViewById(R.id.clock_getup);
        sleepTime = (TextView) mainView.findViewById(R.id.sleep_time);
        getupTime = (TextView) mainView.findViewById(R.id.getup_time);
        hourTv = (TextView) mainView.findViewById(R.id.hour);
        minuteTv = (TextView) mainView.findViewById(R.id.minute);

        sleepDivider = mainView.findViewById(R.id.sleep_divider);
        getupDivider = mainView.findViewById(R.id.getup_divider);
        hourDivider = mainView.findViewById(R.id.hour_divider);
        minuteDivider = mainView.findViewById(R.id.minute_divider);

        View sleepStr1 = mainView.findViewById(R.id.sleep_str_1);
        View sleepStr2 = mainView.findViewById(R.id.sleep_str_2);

        // For Turkish the second label variant is shown in place of the first; other languages
        // keep the layout's visibility.
        if (LanguageManager.getInstance().isTurkish(getContext())) {
            sleepStr1.setVisibility(View.GONE);
            sleepStr2.setVisibility(View.VISIBLE);
        }

        alertSleep = new AlertHour(activity);
        alertGetUp = new AlertHour(activity);

        mainView.findViewById(R.id.sleep_layout).setOnClickListener(this);
        mainView.findViewById(R.id.getup_layout).setOnClickListener(this);
        // The casts assume both drawables are bitmaps; each clock gets its own image.
        sleepClock.setBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.sleep_clock)).getBitmap());
        getupClock.setBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.getup_clock)).getBitmap());

        sleepClock.setOnTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onTimeChanged(int curHour, int curMinute) {
                if (!sleepValueChanged) {
                    sleepValueChanged = true;
                    BelvatixStatistics.onEvent("PageSleep_ButtonSelectBedtime_Drag");
                }

                sleepHour = curHour;
                sleepMinute = curMinute;
                Date time = new Date();
                try {
                    // Parsing the raw numbers through HH:mm pads them: hour 7 and minute 5 become
                    // "7:5", which parses and formats back as "07:05".
                    time = timeFormat.parse(curHour + ":" + curMinute);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sleepTime.setText(timeFormat.format(time));
                calculateSleepTime();
                // The placeholder divider under the bedtime label is hidden once a value exists.
                sleepDivider.setVisibility(View.GONE);
            }
        });

        getupClock.setOnTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onTimeChanged(int curHour, int curMinute) {
                if (!getupValueChanged) {
                    getupValueChanged = true;
                    BelvatixStatistics.onEvent("PageSleep_ButtonDragWakeup_Drag");
                }

                getUpHour = curHour;
                getUpMinute = curMinute;
                Date time = null;
                try {
                    time = timeFormat.parse(curHour + ":" + curMinute);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Same padding as the bedtime clock, after which the total is recomputed.
                getupTime.setText(timeFormat.format(time));
                calculateSleepTime();
                getupDivider.setVisibility(View.GONE);
            }
        });

        // Hides the inherited time picker row; getTimestamp takes its time from the bedtime or
        // wake time instead.
        timePickerLayout.setVisibility(View.GONE);
    }

    private void showSleepChoose() {
        alertSleep.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The dialog result is treated as a String holding hour and minute separated by a
                // colon.
                String value = (String) obj;
                parseSleep(value);
            }
        });
    }

    private void showGetUpChoose() {
        alertGetUp.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                String value = (String) obj;
                parseGetUp(value);
            }
        });
    }

    /**
     * Expects "hour:minute" with both parts integers, since Integer.parseInt throws on anything
     * else. setData moves the clock to the stored values before the total is recomputed.
     */
    private void parseSleep(String value) {
        String[] times = value.split(":");
        sleepHour = Integer.parseInt(times[0]);
        sleepMinute = Integer.parseInt(times[1]);
        sleepClock.setData(sleepHour, sleepMinute);
        calculateSleepTime();
    }

    private void parseGetUp(String value) {
        String[] times = value.split(":");
        getUpHour = Integer.parseInt(times[0]);
        getUpMinute = Integer.parseInt(times[1]);
        getupClock.setData(getUpHour, getUpMinute);
        calculateSleepTime();
    }

    /**
     * Does nothing until both minutes are non-negative. Subtracts minutes with a borrow of one
     * hour when needed, then wraps a negative hour count by 24. Example: bedtime 23:40 and wake
     * 7:15 give minutes 15 - 40 = -25, so hours 7 - 23 - 1 = -17 and minutes -25 + 60 = 35; -17 +
     * 24 = 7, shown as 7 h 35 min. Equal times give 0 h 0 min.
     */
    private void calculateSleepTime() {
        if (sleepMinute >= 0 && getUpMinute >= 0) {
            if ((getUpMinute - sleepMinute) >= 0) {
                totalHour = getUpHour - sleepHour;
                totalMinute = getUpMinute - sleepMinute;
            } else {
                totalHour = getUpHour - sleepHour - 1;
                totalMinute = getUpMinute - sleepMinute + 60;
            }
            // sleep spans midnight
            if (totalHour < 0) {
                totalHour = totalHour + 24;
            }
            hourTv.setText(String.valueOf(totalHour));
            minuteTv.setText(String.valueOf(totalMinute));
            hourDivider.setVisibility(View.GONE);
            minuteDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when neither time is set. Start and end are built from the title date plus the
     * shown HH:mm label text, so they depend on a clock callback or setSleepInfo having filled
     * those labels.
     */
    public SleepInfo getSleepInfo() {
        SleepInfo sleepInfo = null;
        if (sleepMinute >= 0 || getUpMinute >= 0) {
            sleepInfo = new SleepInfo();

            if (sleepMinute >= 0) {
                sleepInfo.setStartTime(TimeFormatUtil.getRecordTrueTime(getContext(), activity.getTitleDate() + " " + sleepTime.getText().toString()));
            }
            if (getUpMinute >= 0) {
                sleepInfo.setEndTime(TimeFormatUtil.getRecordTrueTime(getContext(), activity.getTitleDate() + " " + getupTime.getText().toString()));
            }
            // calculateSleepTime writes to minuteTv only when both times are set, so the hours are
            // stored only in that case.
            if (!TextUtils.isEmpty(minuteTv.getText().toString())) {
                // Rounds to one decimal: 7 h 45 min is 7.75, times 10 is 77.5, rounded to 78,
                // giving 7.8.
                double result = (totalHour + totalMinute / 60.0);
                sleepInfo.setSleepHours(Math.round(result * 10) / 10.0f);
            }
        }

        return sleepInfo;
    }

    /**
     * A saved time of 0 or less is skipped, leaving that side unset. The formatted string is
     * written to the label and then parsed as hour:minute, so formatTime must yield that colon
     * form.
     */
    public void setSleepInfo(SleepInfo sleepInfo, int timestamp) {
        if (sleepInfo.getStartTime() > 0) {
            String startTime = TimeFormatUtil.formatTime(sleepInfo.getStartTime());
            sleepTime.setText(startTime);
            parseSleep(startTime);
        }
        if (sleepInfo.getEndTime() > 0) {
            String endTime = TimeFormatUtil.formatTime(sleepInfo.getEndTime());
            getupTime.setText(endTime);
            parseGetUp(endTime);
        }
    }

    @Override
    public int getTimestamp() {
        // Returns 0 when nothing is set; otherwise the bedtime is used, and the wake time only
        // when no bedtime exists.
        if (sleepMinute < 0 && getUpMinute < 0) return 0;

        if (sleepMinute >= 0) {
            return TimeFormatUtil.getRecordTime(getContext(), activity.getTitleDate() + " " + sleepTime.getText().toString());
        } else {
            return TimeFormatUtil.getRecordTime(getContext(), activity.getTitleDate() + " " + getupTime.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap logs its event before opening the dialog for that side.
        switch (v.getId()) {
            case R.id.sleep_layout:
                BelvatixStatistics.onEvent("PageSleep_ButtonSelectBedtime_Click");
                showSleepChoose();
                break;
            case R.id.getup_layout:
                BelvatixStatistics.onEvent("PageSleep_ButtonSelectWakeup_Click");
                showGetUpChoose();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_sleep;
    }

}
