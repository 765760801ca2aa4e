/*
 * Dialog for picking a Fahrenheit temperature on two wheels, whole degrees from min to max and
 * tenths from .0 to .9, and handing the result to the base class callback on confirm. The
 * constructor builds the layout, whose initTitleView finds the wheels and fills them through
 * initData. Each end of a fling maps the wheel position back to the value stored in its list
 * entry. A change of whole degree rebuilds the tenths list through updateDecimal, which shortens
 * it at the two range ends. setData presets both wheels from a float, and doConfirm adds the two
 * parts.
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
 * 体温选择弹出框
 */
public class AlertTempFah extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    protected WheelView weightFirstWheel;
    protected WheelView weightDecimalWheel;

    protected final ArrayList<WheelTextInfo> weightsFirst = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> weightsDecimal = new ArrayList<>();

    /**
     * Start value 97 with currentDecimal 7 preselects 97.7 on a fresh dialog.
     */
    protected int currentFirst = 97;
    protected int lastFirst = currentFirst;
    protected int currentDecimal = 7;
    /**
     * Inclusive bounds of the whole-degree wheel, so it has 15 entries and position p means degree
     * min + p.
     */
    protected int min = 93;
    protected int max = 107;

    /**
     * Tenth labels; doConfirm parses the label text itself, so ".7" becomes 0.7.
     */
    protected static final String[] WEIGHT_DECIMAL_NAME = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};

    public AlertTempFah(Context context) {
        super(context);
        init();
    }

    protected void init() {
        initTitleView(R.layout.alert_temperature, getContext().getString(R.string.common_fahrenheit));
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        weightFirstWheel = (WheelView) findViewById(R.id.wheel_weightFirst);
        weightDecimalWheel = (WheelView) findViewById(R.id.wheel_weightDecimal);
        weightFirstWheel.setOnEndFlingListener(this);
        weightDecimalWheel.setOnEndFlingListener(this);
        weightFirstWheel.setAdapter(new WheelTextAdapter(getContext()));
        weightDecimalWheel.setAdapter(new WheelTextAdapter(getContext()));
        initData();
    }

    protected void initData() {
        int i;
        for (i = min; i <= max; i++) {
            // The entry index holds the degree itself, not the list position, and onEndFling reads
            // it back from there.
            weightsFirst.add(new WheelTextInfo(i, String.valueOf(i), (i == currentFirst)));
        }
        ((WheelTextAdapter) weightFirstWheel.getAdapter()).setData(weightsFirst);

        for (i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i], (i == currentDecimal)));
        }
        ((WheelTextAdapter) weightDecimalWheel.getAdapter()).setData(weightsDecimal);

        // The whole-degree list starts at min, so 97 sits at position 4.
        weightFirstWheel.setSelection(currentFirst - min);
        weightDecimalWheel.setSelection(currentDecimal);

    }

    private void setWeighFirst(int first) {
        if (currentFirst != first) {
            lastFirst = currentFirst;
            currentFirst = first;
            updateDecimal();
        }
    }

    /**
     * Splits temp into whole degrees by truncation and a tenth found by matching each candidate
     * within 0.05. Example: 98.6 gives first 98 and second 6, while 98.96 matches no tenth (the
     * nearest is off by 0.06) and keeps second 0.
     */
    public void setData(float temp) {
        int first = (int) temp;
        int second = 0;
        for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            if (Math.abs(temp - first - i / 10f) < .05f) {
                second = i;
                break;
            }
        }
        // The whole degree goes first because a change there runs updateDecimal, which resets
        // currentDecimal; the tenth set afterwards overrides that reset.
        setWeighFirst(first);
        setWeighDecimal(second);
        weightFirstWheel.setSelection(first - min);
        // The tenths list starts at .2 when first equals min, so the position is the tenth minus
        // the first entry's index; for example 93.5 selects position 3.
        weightDecimalWheel.setSelection(currentDecimal - weightsDecimal.get(0).index);
    }


    /**
     * Rebuilds the tenths list for the current whole degree and resets the tenth to the first
     * allowed one, so choices run from 93.2 at the bottom to 107.6 at the top.
     */
    private void updateDecimal() {
        if (currentFirst == max) {//只到T.6
            currentDecimal = 0;
            weightsDecimal.clear();
            for (int i = 0; i < 7; i++) {
                weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i], i == currentDecimal));
            }
        } else if (currentFirst == min) {//只从T.2开始
            currentDecimal = 2;
            weightsDecimal.clear();
            for (int i = 2; i < WEIGHT_DECIMAL_NAME.length; i++) {
                weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i],
                        i == currentDecimal));
            }
        } else {
            currentDecimal = 0;
            weightsDecimal.clear();
            for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
                weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i],
                        i == currentDecimal));
            }
        }
        // The wheel goes back to position 0, which matches the reset currentDecimal: .0 normally,
        // .2 at min since that list starts at .2.
        weightDecimalWheel.setSelection(0);
        ((WheelTextAdapter) weightDecimalWheel.getAdapter()).setData(weightsDecimal);

    }

    private void setWeighDecimal(int decimal) {
        if (currentDecimal != decimal) {
            currentDecimal = decimal;
        }
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Example: 98 and index 6 give 98 + 0.6 = 98.6 as a float.
            float temp = (float) currentFirst + Float.valueOf(WEIGHT_DECIMAL_NAME[currentDecimal]);

            callback.doCallback(temp);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // Positions map to list entries and the entry's index carries the real value, so on the
        // tenths wheel position 0 means .2 when the list starts there.
        int pos = v.getSelectedItemPosition();
        if (v == weightFirstWheel) {
            WheelTextInfo selectedInfo = weightsFirst.get(pos);
            selectedInfo.isSelected = true;

            setWeighFirst(selectedInfo.index);
            Logger.d("currentUnit！" + currentFirst);

        } else if (v == weightDecimalWheel) {
            WheelTextInfo selectedInfo = weightsDecimal.get(pos);
            selectedInfo.isSelected = true;

            setWeighDecimal(selectedInfo.index);
            Logger.d("currentDecimal！" + currentDecimal);
        }
    }

}
