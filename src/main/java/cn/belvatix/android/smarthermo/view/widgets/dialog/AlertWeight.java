/*
 * A titled dialog for picking a weight with two wheels: one for the whole part and one for tenths
 * from .0 to .9. The current weight unit chooses the whole-part upper bound and the title. The
 * wheels are then filled and positioned from currentFirst and currentDecimal. Flings update those
 * two fields, and setData moves both wheels to a given weight. doConfirm adds the two parts into a
 * float for the callback and then dismisses with animation.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertBaseView;
import cn.belvatix.android.thermometer.sys.widgets.wheel.TosGallery;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * 称重对话框
 */
public class AlertWeight extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    /**
     * Labels of the tenths wheel. A label's array position is its tenths digit, and doConfirm
     * parses the label itself as the fraction.
     */
    protected static final String[] WEIGHT_DECIMAL_NAME = new String[]{".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};

    protected WheelView weightFirstWheel;   // 重量整数部分 min～max
    protected WheelView weightDecimalWheel; // 重量小数部分

    protected final ArrayList<WheelTextInfo> weightsFirst = new ArrayList<>();
    protected final ArrayList<WheelTextInfo> weightsDecimal = new ArrayList<>();
    /**
     * Whole-part value, starting at 0. Because min is 0, it also equals the wheel position.
     */
    protected int currentFirst = 0;
    protected int currentDecimal = 0;
    /**
     * Inclusive bounds of the whole-part wheel. init replaces max before the wheel is filled.
     */
    private int min = 0;
    private int max = 99;

    public AlertWeight(Context context) {
        super(context);
        init();
    }

    protected void init() {
        // Upper bound per unit: 149 for kilograms, 329 for pounds and 299 otherwise. The wheel
        // holds max - min + 1 entries, for example 150 for kilograms.
        if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.KILOGRAM.getValue()) {
            max = 149;
            initTitleView(R.layout.alert_weight, getContext().getString(R.string.common_weigth_kg));
        } else if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
            max=329;
            initTitleView(R.layout.alert_weight, getContext().getString(R.string.common_weight_lb));
        } else {
            max = 299;
            initTitleView(R.layout.alert_weight, String.format(getContext().getString(R.string.common_weight), "斤"));
        }
    }

    @Override
    protected void initTitleView(int viewId, String title) {
        // The wheels are bound and filled right after the base class inflates the layout. init
        // sets max before this call, so initData sees the right bound.
        super.initTitleView(viewId, title);
        weightFirstWheel = (WheelView) findViewById(R.id.wheel_weightFirst);
        weightDecimalWheel = (WheelView) findViewById(R.id.wheel_weightDecimal);
        weightFirstWheel.setOnEndFlingListener(this);
        weightDecimalWheel.setOnEndFlingListener(this);
        weightFirstWheel.setAdapter(new WheelTextAdapter(getContext()));
        weightDecimalWheel.setAdapter(new WheelTextAdapter(getContext()));
        initData();
    }

    protected void initData() {
        // Each entry's index holds the value itself, which onEndFling reads back. The entry equal
        // to currentFirst is marked selected.
        for (int i = min; i <= max; i++) {
            weightsFirst.add(new WheelTextInfo(i, String.valueOf(i), i == currentFirst));
        }
        ((WheelTextAdapter) weightFirstWheel.getAdapter()).setData(weightsFirst);

        for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            weightsDecimal.add(new WheelTextInfo(i, WEIGHT_DECIMAL_NAME[i], i == currentDecimal));
        }
        ((WheelTextAdapter) weightDecimalWheel.getAdapter()).setData(weightsDecimal);
        // 选择项
        weightFirstWheel.setSelection(currentFirst);
        weightDecimalWheel.setSelection(currentDecimal);
    }

    /**
     * 设置重量整数部分
     * @param first
     */
    private void setWeighFirst(int first) {
        if (currentFirst != first) {
            currentFirst = first;
        }
    }

    /**
     * 设置重量小数部分
     * @param decimal
     */
    private void setWeighDecimal(int decimal) {
        if (currentDecimal != decimal) {
            currentDecimal = decimal;
        }
    }

    /**
     * 设置当前显示的重量
     *
     * @param weight
     */
    public void setData(float weight) {
        // The cast truncates toward zero, so 72.3 gives 72.
        int first=(int)weight;
        int decimal=0;
        for (int i = 0; i < WEIGHT_DECIMAL_NAME.length; i++) {
            // Looks for the tenth within 0.05 of the fractional part. For 72.3, the gap at i = 3
            // is under 0.05, so decimal becomes 3. For 72.97 no tenth is close enough, so decimal
            // stays 0.
            if (Math.abs(weight-first-i/10.0f)<0.05f){
                decimal=i;
                break;
            }
        }
        // Expects first to lie within min..max, because the wheel position is first - min.
        weightFirstWheel.setSelection(first-min);
        weightDecimalWheel.setSelection(decimal);
        currentFirst=first;
        currentDecimal=decimal;
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // The label is parsed as the fraction, so whole part 72 with label ".3" gives 72.3.
            float weight = currentFirst + Float.valueOf(WEIGHT_DECIMAL_NAME[currentDecimal]);
            callback.doCallback(weight);
        }
        // Dismissal happens whether or not a callback is set.
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The selected position indexes the wheel's backing list, and that entry's index is taken
        // as the new value.
        int selection = v.getSelectedItemPosition();
        if (v == weightFirstWheel) {
            WheelTextInfo model = weightsFirst.get(selection);
            model.isSelected = true;
            setWeighFirst(model.index);
            Logger.d("currentUnit！" + currentFirst);
        } else if (v == weightDecimalWheel) {
            WheelTextInfo model = weightsDecimal.get(selection);
            model.isSelected = true;
            setWeighDecimal(model.index);
            Logger.d("currentDecimal！" + currentDecimal);
        }
    }

}
