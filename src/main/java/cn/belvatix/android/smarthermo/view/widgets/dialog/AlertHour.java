/*
 * Shows an hour wheel and a minute wheel and reports the picked time as an "HH:mm" string. The
 * constructor runs init, which inflates the layout through initTitleView; that binds both wheels,
 * attaches adapters and calls initData to fill them and jump to the current time. setData moves
 * the wheels to a given time, flings update curHour and curMinute through onEndFling, and
 * doConfirm formats the two fields and passes the string to the callback.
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

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间（小时:分钟）选择弹框
 */
public class AlertHour extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {
    protected WheelView wheelHour;
    protected WheelView wheelMinute;

    protected final ArrayList<WheelTextInfo> dateHour = new ArrayList<WheelTextInfo>();
    protected final ArrayList<WheelTextInfo> dateMinute = new ArrayList<WheelTextInfo>();

    /**
     * Because both lists start at 0, these values double as wheel positions.
     */
    protected int curHour = 0;
    protected int curMinute = 0;

    public AlertHour(Context context) {
        super(context);
        init();
    }

    protected void init() {
        initTitleView(R.layout.alert_hour, getContext().getResources().getString(R.string.common_time));
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        // The superclass inflates the layout, so the wheels can only be looked up after this call.
        super.initTitleView(layoutId, title);
        wheelHour = (WheelView) findViewById(R.id.hour_wheel);
        wheelMinute = (WheelView) findViewById(R.id.minute_wheel);
        wheelHour.setOnEndFlingListener(this);
        wheelMinute.setOnEndFlingListener(this);
        // initData casts these adapters back to WheelTextAdapter, so they must be attached first.
        wheelHour.setAdapter(new WheelTextAdapter(getContext()));
        wheelMinute.setAdapter(new WheelTextAdapter(getContext()));

        initData();
    }

    protected void initData() {
        // 24 hour entries (0 to 23) and 60 minute entries (0 to 59), each with its value as both
        // label and index.
        for (int i = 0; i <= 23; i++) {
            dateHour.add(new WheelTextInfo(i, String.valueOf(i), i == curHour));
        }
        ((WheelTextAdapter) wheelHour.getAdapter()).setData(dateHour);
        for (int i = 0; i <= 59; i++) {
            dateMinute.add(new WheelTextInfo(i, String.valueOf(i), i == curMinute));
        }
        ((WheelTextAdapter) wheelMinute.getAdapter()).setData(dateMinute);
        // After the lists are built, the wheels move to the device's current time, so the dialog
        // opens on the present moment unless setData follows.
        Calendar calendar = Calendar.getInstance();
        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        curMinute = calendar.get(Calendar.MINUTE);
        wheelHour.setSelection(curHour);
        wheelMinute.setSelection(curMinute);
    }

    private void setHour(int hour) {
        if (curHour != hour) {
            curHour = hour;

        }
    }

    private void setMinute(int minute) {
        if (curMinute != minute) {
            curMinute = minute;

        }
    }

    /**
     * hour and minute are used directly as wheel positions, so they must fall within 0 to 23 and 0
     * to 59.
     */
    public void setData(int hour, int minute) {
        wheelHour.setSelection(hour);
        wheelMinute.setSelection(minute);

        curHour = hour;
        curMinute = minute;
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            String hour, min, time;
            // Pads single digits with a leading zero: hour 7 and minute 5 give "07:05", while hour
            // 14 and minute 30 give "14:30".
            if (curHour >= 10) {
                hour = curHour + "";
            } else {
                hour = "0" + curHour;
            }
            if (curMinute >= 10) {
                min = curMinute + "";
            } else {
                min = "0" + curMinute;
            }
            time = hour + ":" + min;
            callback.doCallback(time);
        }
        // The dialog closes whether or not a callback is set.
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The landed position indexes the matching list; since positions and values coincide here,
        // position 9 on the hour wheel stores hour 9.
        int itemPos = v.getSelectedItemPosition();
        if (v == wheelHour) {
            WheelTextInfo info = dateHour.get(itemPos);
            info.isSelected = true;
            setHour(info.index);
            Logger.d("小时！" + curHour);
        } else if (v == wheelMinute) {
            WheelTextInfo info = dateMinute.get(itemPos);
            info.isSelected = true;
            setMinute(info.index);
            Logger.d("分钟！" + curMinute);
        }
    }
}
