/*
 * Shows a two-wheel picker for head circumference, one wheel for whole units and one for tenths,
 * and returns the picked value as a float. The constructor calls init, which picks the range from
 * the height unit setting and then calls initTitleView, which binds both wheels and fills them
 * through initData. Flings update currentFirst and currentDecimal through onEndFling, and setData
 * moves both wheels to a given value. doConfirm adds the two parts, passes the sum to the callback
 * and dismisses the dialog.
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
 * 头围弹框
 */
public class AlertHead extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {
    protected WheelView heightsFirstWheel;
    protected WheelView heightDecimalWheel;

    /**
     * Entries for the whole-number wheel; each entry's index holds the real value (min to max),
     * while its list position is that value minus min.
     */
    protected final ArrayList<WheelTextInfo> heightsFirst = new ArrayList<WheelTextInfo>();
    protected final ArrayList<WheelTextInfo> heightsDecimal = new ArrayList<WheelTextInfo>();

    /**
     * Picked whole number and tenths index; together they form the value doConfirm reports.
     */
    protected int currentFirst = 30;
    protected int currentDecimal = 0;
    /**
     * Inclusive bounds of the whole-number wheel; init overwrites them from the unit setting.
     */
    private int min = 20;
    private int max = 59;

    /**
     * Tenths labels; a label's position equals its tenths digit, and doConfirm parses the label
     * itself as a float.
     */
    protected static final String[] HEIGHT_DECIMAL_NAME = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};

    public AlertHead(Context context) {
        super(context);
        init();
    }

    protected void init() {
        // Centimetres give 20 to 59 (40 entries) and inches give 8 to 23 (16 entries); min and max
        // must be set before initTitleView, because it fills the wheels from them.
        if (UnitConfig.getInstance().isHeightCm()) {
            min = 20;
            max = 59;
            initTitleView(R.layout.alert_height, getContext().getString(R.string.common_head_cm));
        } else {
            min = 8;
            max = 23;
            initTitleView(R.layout.alert_height, getContext().getString(R.string.common_head_in));
        }

    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        // The superclass inflates the layout, so the wheels can only be looked up after this call.
        super.initTitleView(layoutId, title);
        heightsFirstWheel = (WheelView) findViewById(R.id.wheel_heightFirst);
        heightDecimalWheel = (WheelView) findViewById(R.id.wheel_heightDecimal);
        heightsFirstWheel.setOnEndFlingListener(this);
        heightDecimalWheel.setOnEndFlingListener(this);
        // Adapters must be attached before initData, which casts each wheel's adapter to
        // WheelTextAdapter to hand it the lists.
        heightsFirstWheel.setAdapter(new WheelTextAdapter(getContext()));
        heightDecimalWheel.setAdapter(new WheelTextAdapter(getContext()));

        initData();
    }

    protected void initData() {
        // The dialog opens on the bottom of the range, for example 20 in centimetres.
        currentFirst = min;
        for (int i = min; i <= max; i++) {
            heightsFirst.add(new WheelTextInfo(i, String.valueOf(i), i == currentFirst));
        }
        ((WheelTextAdapter) heightsFirstWheel.getAdapter()).setData(heightsFirst);
        for (int i = 0; i < HEIGHT_DECIMAL_NAME.length; i++) {
            heightsDecimal.add(new WheelTextInfo(i, HEIGHT_DECIMAL_NAME[i], i == currentDecimal));
        }
        ((WheelTextAdapter) heightDecimalWheel.getAdapter()).setData(heightsDecimal);
        // Starts the whole-number wheel at its first entry (min), matching currentFirst. After
        // this, currentFirst changes only through a fling or setData.
        heightsFirstWheel.setSelection(0);
        heightDecimalWheel.setSelection(currentDecimal);
    }

    public void setData(float height) {
        // Splits the value into a truncated whole part and the nearest tenth: for 45.3, firestPos
        // is 45 and the loop stops at i = 3 because 45.3 - 45 - 0.3 is under 0.05. A fraction of
        // 0.95 or more matches no tenth and leaves decimalPos at 0, so 45.97 becomes 45.0.
        int firestPos = (int) height;
        int decimalPos = 0;
        for (int i = 0; i < HEIGHT_DECIMAL_NAME.length; i++) {
            if (Math.abs(height - firestPos - i / 10.0F) < 0.05F) {
                decimalPos = i;
                break;
            }
        }
        // Wheel positions are offsets from min, so 45 centimetres lands on position 25; the value
        // is expected to lie within min to max.
        heightsFirstWheel.setSelection(firestPos - min);
        heightDecimalWheel.setSelection(decimalPos);

        currentFirst = firestPos;
        currentDecimal = decimalPos;
    }

    private void setHeightFirst(int height) {
        if (currentFirst != height) {
            currentFirst = height;

        }
    }

    private void setHeightDecimal(int decimal) {
        if (currentDecimal != decimal) {
            currentDecimal = decimal;

        }
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Float.valueOf(".3") parses to 0.3, so a whole part of 45 and tenths index 3 give
            // 45.3.
            float value = currentFirst + Float.valueOf(HEIGHT_DECIMAL_NAME[currentDecimal]);
            callback.doCallback(value);
        }
        // The dialog closes whether or not a callback is set.
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The landed position indexes the matching list, and the entry's index field becomes the
        // stored value, so position 25 on the whole-number wheel stores 45 in centimetres.
        int itemPos = v.getSelectedItemPosition();
        if (v == heightsFirstWheel) {
            WheelTextInfo info = heightsFirst.get(itemPos);
            info.isSelected = true;
            setHeightFirst(info.index);
            Logger.d("currentUnit！" + currentFirst);
        } else if (v == heightDecimalWheel) {
            WheelTextInfo info = heightsDecimal.get(itemPos);
            info.isSelected = true;
            setHeightDecimal(info.index);
            Logger.d("currentDecimal！" + currentDecimal);
        }
    }
}
