/*
 * Shows a two-wheel Celsius temperature picker, whole degrees from 34 to 42 and tenths, and
 * returns the picked value as a float. The constructor runs init, which inflates the layout
 * through initTitleView; that binds both wheels and fills them through initData. A change of whole
 * degree, from a fling or setData, goes through setWeighFirst into updateDecimal, which rebuilds
 * the tenths list. doConfirm adds whole part and tenths, passes the sum to the callback and
 * dismisses the dialog.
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
 * 体温Celsius值弹框
 */
public class AlertTempCen extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {
    protected WheelView weightFirstWheel;
    protected WheelView weightDecimalWheel;

    /**
     * Whole-degree entries carry the degree in their index field; list position equals degree
     * minus min.
     */
    protected final ArrayList<WheelTextInfo> weightsFirst = new ArrayList<WheelTextInfo>();
    protected final ArrayList<WheelTextInfo> weightsDecimal = new ArrayList<WheelTextInfo>();

    /**
     * The dialog opens on 36.5, with initData placing the whole-degree wheel at 36 - 34 = 2.
     */
    protected int currentFirst = 36;
    protected int currentDecimal = 5;
    /**
     * Inclusive whole-degree range, 34 to 42, giving nine entries.
     */
    protected int min = 34;
    protected int max = 42;

    protected static final String[] WEIGHT_DECIMAL_NAME = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};

    public AlertTempCen(Context context) {
        super(context);
        init();
    }

    protected void init() {
        initTitleView(R.layout.alert_temperature, getContext().getString(R.string.earmo_unit_temperature_c));
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        // The superclass inflates the layout first, so the wheels can only be looked up
        // afterwards.
        super.initTitleView(layoutId, title);
        weightFirstWheel = (WheelView) findViewById(R.id.wheel_weightFirst);
        weightDecimalWheel = (WheelView) findViewById(R.id.wheel_weightDecimal);
        weightFirstWheel.setOnEndFlingListener(this);
        weightDecimalWheel.setOnEndFlingListener(this);
        // initData casts these adapters back to WheelTextAdapter, so they must be attached before
        // it runs.
        weightFirstWheel.setAdapter(new WheelTextAdapter(getContext()));
        weightDecimalWheel.setAdapter(new WheelTextAdapter(getContext()));

        initData();
    }

    protected void initData() {
        for (int i = min; i <= max; i++) {
            weightsFirst.add(new WheelTextInfo(i, String.valueOf(i), i == currentFirst));
        }
        ((WheelTextAdapter) weightFirstWheel.getAdapter()).setData(weightsFirst);
        for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i], i == currentDecimal));
        }
        ((WheelTextAdapter) weightDecimalWheel.getAdapter()).setData(weightsDecimal);
        weightFirstWheel.setSelection(currentFirst - min);
        weightDecimalWheel.setSelection(currentDecimal);
    }

    /**
     * Only a change of whole degree triggers updateDecimal; landing on the same degree again
     * leaves the tenths list alone.
     */
    private void setWeighFirst(int unit) {
        if (currentFirst != unit) {
            currentFirst = unit;
            updateDecimal();
        }
    }

    private void updateDecimal() {
        // At the top degree the tenths wheel shrinks to the single ".0" entry and currentDecimal
        // is reset to 0, so a fling tops out at 42.0; any other degree restores all ten entries
        // with the current tenth flagged.
        if (currentFirst == max) {
            currentDecimal = 0;
            weightsDecimal.clear();
            weightsDecimal.add(new WheelTextInfo(0, WEIGHT_DECIMAL_NAME[0], true));
        } else {
            weightsDecimal.clear();
            for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
                weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i], i == currentDecimal));
            }
        }
        ((WheelTextAdapter) weightDecimalWheel.getAdapter()).setData(weightsDecimal);
    }

    private void setWeighDecimal(int decimal) {
        if (currentDecimal != decimal) {
            currentDecimal = decimal;
        }
    }

    /**
     * Truncates to the whole degree and looks for the tenth within 0.05: for 37.2, firestPos is 37
     * and the loop stops at i = 2, while a fraction of 0.95 or more keeps decimalPos at 0.
     */
    public void setData(float weight) {
        int firestPos = (int) weight;
        int decimalPos = 0;
        for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            if (Math.abs(weight - firestPos - i / 10.0F) < 0.05F) {
                decimalPos = i;
                break;
            }
        }
        // The whole degree is stored first, so the tenths list is rebuilt for it before the tenths
        // value and both wheels are set; 37 lands on position 37 - 34 = 3.
        setWeighFirst(firestPos);
        setWeighDecimal(decimalPos);
        weightFirstWheel.setSelection(firestPos - min);
        weightDecimalWheel.setSelection(decimalPos);
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Parsing ".5" gives 0.5, so 36 and tenths index 5 report 36.5.
            float value = currentFirst + Float.valueOf(WEIGHT_DECIMAL_NAME[currentDecimal]);
            callback.doCallback(value);
        }
        // The dialog closes whether or not a callback is set.
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The landed position indexes the matching list, and the entry's index becomes the stored
        // value, so position 3 on the whole-degree wheel stores 37.
        int itemPos = v.getSelectedItemPosition();
        if (v == weightFirstWheel) {
            WheelTextInfo info = weightsFirst.get(itemPos);
            info.isSelected = true;
            setWeighFirst(info.index);
            Logger.d("currentUnit！" + currentFirst);
        } else if (v == weightDecimalWheel) {
            WheelTextInfo info = weightsDecimal.get(itemPos);
            info.isSelected = true;
            setWeighDecimal(info.index);
            Logger.d("currentDecimal！" + currentDecimal);
        }
    }
}
