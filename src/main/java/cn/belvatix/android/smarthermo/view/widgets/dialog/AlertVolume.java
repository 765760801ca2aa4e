/*
 * Dialog for entering a volume in millilitres as three digit wheels, hundreds, tens and ones, next
 * to a fixed unit wheel showing "mL". Ending a fling on a digit wheel stores that digit. doConfirm
 * combines the three into one int between 0 and 999 for the base class callback. setData presets
 * the wheels from three digits.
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

/**
 * 容量选择弹出框
 */
public class AlertVolume extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    protected WheelView firstWheel;
    protected WheelView secondWheel;
    protected WheelView thirdWheel;
    protected WheelView unitWheel;

    /**
     * Each digit list gets one entry per digit 0 to 9 in initData, so a wheel position equals the
     * digit it shows.
     */
    protected final ArrayList<WheelTextInfo> heightsFirst = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> heightsSecond = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> heightsThird = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> heightsUnit = new ArrayList<>();

    /**
     * Digits of the hundreds, tens and ones place, each expected in 0 to 9.
     */
    protected int currentFirst = 0;
    protected int currentSecond = 0;
    protected int currentThird = 0;

    public AlertVolume(Context context) {
        super(context);
        init();
    }

    protected void init() {
        initTitleView(R.layout.alert_volume, getContext().getString(R.string.record_volume));
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        firstWheel = (WheelView) findViewById(R.id.wheel_heightFirst);
        secondWheel = (WheelView) findViewById(R.id.wheel_heightSecond);
        thirdWheel = (WheelView) findViewById(R.id.wheel_heightThird);
        unitWheel = (WheelView) findViewById(R.id.unit);
        firstWheel.setOnEndFlingListener(this);
        secondWheel.setOnEndFlingListener(this);
        thirdWheel.setOnEndFlingListener(this);
        unitWheel.setOnEndFlingListener(this);
        firstWheel.setAdapter(new WheelTextAdapter(getContext()));
        secondWheel.setAdapter(new WheelTextAdapter(getContext()));
        thirdWheel.setAdapter(new WheelTextAdapter(getContext()));
        unitWheel.setAdapter(new WheelTextAdapter(getContext()));
        initData();
    }

    protected void initData() {
        int i;
        for (i = 0; i <= 9 ; i++) {
            heightsFirst.add(new WheelTextInfo(i, String.valueOf(i), i == currentFirst));
        }
        ((WheelTextAdapter) firstWheel.getAdapter()).setData(heightsFirst);
        for (i = 0; i <= 9 ; i++) {
            heightsSecond.add(new WheelTextInfo(i, String.valueOf(i), i == currentSecond));
        }
        ((WheelTextAdapter) secondWheel.getAdapter()).setData(heightsSecond);
        for (i = 0; i <= 9 ; i++) {
            heightsThird.add(new WheelTextInfo(i, String.valueOf(i), i == currentThird));
        }
        ((WheelTextAdapter) thirdWheel.getAdapter()).setData(heightsThird);
        // The unit wheel holds a single entry; onEndFling has no branch for it, so scrolling it
        // changes no state.
        heightsUnit.add(new WheelTextInfo(0, "mL", true));

        ((WheelTextAdapter) unitWheel.getAdapter()).setData(heightsUnit);
        unitWheel.setSelection(0);
        // All digit wheels start at position 0, matching the zero defaults of the current digits.
        firstWheel.setSelection(0);
        secondWheel.setSelection(0);
        thirdWheel.setSelection(0);
    }

    /**
     * Each digit doubles as the wheel position since the lists start at 0; e.g. 2, 5, 0 selects
     * the digits of 250.
     */
    public void setData(int first, int second, int third) {
        firstWheel.setSelection(first);
        secondWheel.setSelection(second);
        thirdWheel.setSelection(third);
        currentFirst = first;
        currentSecond = second;
        currentThird = third;

    }


    /**
     * The setters only store the digit; nothing reads it until doConfirm.
     */
    private void setHeightFirst(int first) {
        if (currentFirst != first) {
            currentFirst = first;
        }
    }

    private void setHeightSecond(int second) {
        if (currentSecond != second) {
            currentSecond = second;
        }
    }

    private void setHeightThird(int third) {
        if (currentThird != third) {
            currentThird = third;
        }
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Place values combine the digits, e.g. 2, 5 and 0 give 2*100 + 5*10 + 0 = 250.
            int temp = currentFirst*100 + currentSecond*10 + currentThird;

            callback.doCallback(temp);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The entry index equals the digit, so position and value coincide on these wheels.
        int pos = v.getSelectedItemPosition();
        if (v == firstWheel) {
            WheelTextInfo selectedInfo = heightsFirst.get(pos);
            selectedInfo.isSelected = true;

            setHeightFirst(selectedInfo.index);
            Logger.d("currentUnit！" + currentFirst);

        } else if (v == secondWheel) {
            WheelTextInfo selectedInfo = heightsSecond.get(pos);
            selectedInfo.isSelected = true;

            setHeightSecond(selectedInfo.index);
            Logger.d("currentSecond！" + currentSecond);

        }else if (v == thirdWheel) {
            WheelTextInfo selectedInfo = heightsThird.get(pos);
            selectedInfo.isSelected = true;

            setHeightThird(selectedInfo.index);
            Logger.d("currentThird！" + currentThird);

        }
    }
}
