/*
 * Lets the user enter height, weight and head circumference, each through a WeightView picker, a
 * TextView readout and a matching alert dialog. Values come in through setHeight/setWeight/setHead
 * (from the stored growth record or from setHeightAndWeight) or through a dialog callback that
 * moves the picker. Each picker's change listener caps the value for the current unit, writes it
 * into the readout and pushes it back into the dialog. The get*Value methods later read the
 * readout text. initView runs from onCreateView, so every setter and getter that touches the views
 * depends on onCreateView having run first.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHead;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHeight;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertWeight;
import cn.belvatix.android.smarthermo.view.widgets.record.OnValueChangeListener;
import cn.belvatix.android.smarthermo.view.widgets.record.WeightView;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.GsonUtil;

public class WeightFragment extends BaseRecordFragment implements View.OnClickListener {
    private WeightView heightView;
    private WeightView weightView;
    private WeightView headView;
    private TextView unitHeight;
    private TextView unitHead;
    private TextView unitWeight;
    private AlertHeight alertHeightView;
    private AlertWeight alertWeightView;
    private AlertHead alertHeadView;

    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvHead;
    private View weightDivider;
    private View heightDivider;
    private View headDivider;

    /**
     * Set on the first listener call for each picker, so each drag statistics event is sent at
     * most once per fragment instance.
     */
    private boolean heightValueChanged;
    private boolean weightValueChanged;
    private boolean headValueChanged;

    /**
     * Each cap sits 0.1 below the top of the matching picker range set in initView. For example,
     * the kilogram range is 0–150 but the readout never shows more than 149.9.
     */
    private final float maxWeightKg = 149.9f;
    private final float maxWeightLb = 329.9f;
    private final float maxWeightJin = 299.9f;
    private final float maxHeightCm = 199.9f;
    private final float maxHeightIn = 79.9f;
    private final float maxHeadCm = 59.9f;
    private final float maxHeadIn = 23.9f;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks up children of mainView, so it runs only after the base call has
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mainView;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_weight;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        BelvatixStatistics.onEvent("PageRecord_ViewMeasure_Selected");
    }

    private void initView() {
        heightView = (WeightView) mainView.findViewById(R.id.height_view);
        weightView = (WeightView) mainView.findViewById(R.id.weight_view);
        headView = (WeightView) mainView.findViewById(R.id.head_view);
        tvHeight = (TextView) mainView.findViewById(R.id.tv_height);
        tvWeight = (TextView) mainView.findViewById(R.id.tv_weight);
        tvHead = (TextView) mainView.findViewById(R.id.tv_head);
        unitHeight = (TextView) mainView.findViewById(R.id.unit_height);
        unitWeight = (TextView) mainView.findViewById(R.id.unit_weight);
        unitHead = (TextView) mainView.findViewById(R.id.unit_head);
        weightDivider = mainView.findViewById(R.id.weight_divider);
        heightDivider = mainView.findViewById(R.id.height_divider);
        headDivider = mainView.findViewById(R.id.head_divider);

        // The head picker follows the height unit flag, so both use centimetres (25–200 and 20–60)
        // or both use the other unit (10–80 and 8–24).
        if (UnitConfig.getInstance().isHeightCm()) {
            heightView.setRange(25, 200);
            headView.setRange(20, 60);
        } else {
            heightView.setRange(10, 80);
            headView.setRange(8, 24);
        }
        // Kilogram gives 0–150 and pound gives 0–330; any other weight unit value falls to 0–300,
        // the range paired with maxWeightJin.
        if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.KILOGRAM.getValue()) {
            weightView.setRange(0, 150);
        } else if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
            weightView.setRange(0, 330);
        } else {
            weightView.setRange(0, 300);
        }
        // Each dialog is built once per view creation; later setData calls keep its value matched
        // to the picker.
        alertHeightView = new AlertHeight(activity);
        alertWeightView = new AlertWeight(activity);
        alertHeadView = new AlertHead(activity);

        // The layout and the label of each row both go to onClick, so tapping either one opens the
        // same dialog.
        mainView.findViewById(R.id.weight_layout).setOnClickListener(this);
        mainView.findViewById(R.id.height_layout).setOnClickListener(this);
        mainView.findViewById(R.id.head_layout).setOnClickListener(this);

        mainView.findViewById(R.id.weight_tv).setOnClickListener(this);
        mainView.findViewById(R.id.height_tv).setOnClickListener(this);
        mainView.findViewById(R.id.head_tv).setOnClickListener(this);
        unitHeight.setText(UnitConfig.getInstance().getHeightString());
        // The head label reuses the height unit string because head circumference is measured in
        // the height unit.
        unitHead.setText(UnitConfig.getInstance().getHeightString());
        unitWeight.setText(UnitConfig.getInstance().getWeightString());

        // timeDescribe comes from the base class and is only relabelled here.
        timeDescribe.setText(getString(R.string.record_measure_time));
        weightView.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // The flag ensures the drag event is logged once, however many values the picker
                // reports.
                if (!weightValueChanged) {
                    weightValueChanged = true;
                    BelvatixStatistics.onEvent("PageMeasure_ButtonSelectWeight_Drag");
                }
                // The cap applies only to what is shown and sent to the dialog, not to the picker
                // itself. For example, a reported 150.0 kg becomes 149.9 in tvWeight and in
                // alertWeightView.
                if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.KILOGRAM.getValue()) {
                    if (value > maxWeightKg)
                        value = maxWeightKg;
                } else if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
                    if (value > maxWeightLb)
                        value = maxWeightLb;
                } else {
                    if (value > maxWeightJin)
                        value = maxWeightJin;
                }
                // This readout text is what getWeightValue parses later, so the capped value is
                // what gets read back.
                tvWeight.setText(String.valueOf(value));
                alertWeightView.setData(value);
                // The divider stays hidden once any value has been shown; nothing in this class
                // makes it visible again.
                weightDivider.setVisibility(View.GONE);
            }
        });
        heightView.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                if (!heightValueChanged) {
                    heightValueChanged = true;
                    BelvatixStatistics.onEvent("PageMeasure_ButtonSelectHeight_Drag");
                }
                // Height uses the same unit flag as initView, so the cap always matches the range
                // in use: 199.9 for centimetres, otherwise 79.9.
                if (UnitConfig.getInstance().isHeightCm()) {
                    if (value > maxHeightCm)
                        value = maxHeightCm;
                } else {
                    if (value > maxHeightIn) {
                        value = maxHeightIn;
                    }
                }
                tvHeight.setText(String.valueOf(value));
                alertHeightView.setData(value);
                heightDivider.setVisibility(View.GONE);
            }
        });
        headView.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                if (!headValueChanged) {
                    headValueChanged = true;
                    BelvatixStatistics.onEvent("PageMeasure_ButtonSelectHead_Drag");
                }
                // Head circumference is capped at 59.9 in centimetres or 23.9 otherwise, one tenth
                // below the head range tops of 60 and 24.
                if (UnitConfig.getInstance().isHeightCm()) {
                    if (value > maxHeadCm)
                        value = maxHeadCm;
                } else {
                    if (value > maxHeadIn) {
                        value = maxHeadIn;
                    }
                }
                tvHead.setText(String.valueOf(value));
                alertHeadView.setData(value);
                headDivider.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets head to a starting value (30 in centimetres, 12 otherwise), then replaces any of the
     * three values the stored growth record holds. The positive check uses the raw stored number,
     * and UnitUtil converts it to the current unit before display. All moves are non-smooth.
     */
    public void setDefaultData() {
        BodyStatusModel bodyStatus = BodyStatusManager.getInstance().getByType(BodyStatus.StatusType.GROWTH.getValue());
        if (UnitConfig.getInstance().isHeightCm()) {
            setHead(30, false);
        } else {
            setHead(12, false);
        }
        if (bodyStatus != null) {
            // The record's detail string is parsed as JSON into a Growth. If either the record or
            // the parsed result is null, only the head starting value is applied.
            Growth growth = GsonUtil.getGson().fromJson(bodyStatus.getDetail(), Growth.class);
            if (growth != null) {
                float height = (float) growth.getHeight();
                float weight = (float) growth.getWeight();
                float head = (float) growth.getHeadCircumference();
                if (height > 0) {
                    height = UnitUtil.convertToCurrentHeight(growth);
                    setHeight(height, false);
                }
                if (weight > 0) {
                    weight = UnitUtil.convertToCurrentWeight(growth);
                    setWeight(weight, false);
                }
                if (head > 0) {
                    head = UnitUtil.convertToCurrentHead(growth);
                    setHead(head, false);
                }
            }
        }
    }

    private void showWeight() {
        alertWeightView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The dialog must hand back a Float; any other type fails the cast. The picker is
                // then moved smoothly to the chosen value.
                float height = (Float) obj;
                weightView.setData(height, true);
            }
        });
    }

    private void showHead() {
        alertHeadView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                float head = (Float) obj;
                headView.setData(head, true);
            }
        });
    }

    private void showHeight() {
        alertHeightView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                float height = (Float) obj;
                heightView.setData(height, true);
            }
        });
    }

    /**
     * Returns -1 before the view exists or while the readout is empty. Otherwise it returns the
     * displayed number, which is the capped value in the current weight unit.
     */
    public double getWeightValue() {
        if (tvWeight != null && !TextUtils.isEmpty(tvWeight.getText().toString())) {
            return Double.valueOf(tvWeight.getText().toString());
        } else {
            return -1;
        }
    }

    /**
     * Same rule as getWeightValue: -1 when there is no readout or it is empty; otherwise the
     * displayed, capped height in the current unit.
     */
    public double getHeightValue() {
        if (tvHeight != null && !TextUtils.isEmpty(tvHeight.getText().toString())) {
            return Double.valueOf(tvHeight.getText().toString());
        } else {
            return -1;
        }
    }

    /**
     * Head follows the same pattern, reading tvHead and returning -1 when it is absent or blank.
     */
    public double getHeadValue() {
        if (tvHead != null && !TextUtils.isEmpty(tvHead.getText().toString())) {
            return Double.valueOf(tvHead.getText().toString());
        } else {
            return -1;
        }
    }

    /**
     * Each value is applied only when the raw stored number is positive. Each is set twice: first
     * with no smoothing, then again with smoothing at the same converted value. The second pass
     * runs in the order height, head, weight. The int timestamp fills both the time picker text
     * and the activity title.
     */
    public void setHeightAndWeight(Growth info, int timeStamp) {
        float height = (float) info.getHeight();
        float weight = (float) info.getWeight();
        float head = (float) info.getHeadCircumference();
        if (height > 0) {
            height = UnitUtil.convertToCurrentHeight(info);
            setHeight(height, false);
        }
        if (weight > 0) {
            weight = UnitUtil.convertToCurrentWeight(info);
            setWeight(weight, false);
        }
        if (head > 0) {
            head = UnitUtil.convertToCurrentHead(info);
            setHead(head, false);
        }

        // These checks test the converted values, not the raw ones. A stored positive value that
        // converts to zero or below gets the first, non-smooth set but not the smooth one.
        if (height > 0) setHeight(height, true);
        if (head > 0) setHead(head, true);
        if (weight > 0) setWeight(weight, true);

        timePicker.setText(TimeFormatUtil.formatTime(timeStamp));
        activity.setTitleDate(TimeFormatUtil.formatDay3(getContext(), timeStamp));
    }

    /**
     * The setters below move the picker and also update the dialog, so a dialog opened afterwards
     * starts at the same value.
     */
    public void setHeight(float height, boolean smooth) {
        heightView.setData(height, smooth);
        alertHeightView.setData(height);
    }

    public void setHead(float head, boolean smooth) {
        headView.setData(head, smooth);
        alertHeadView.setData(head);
    }

    public void setWeight(float weight, boolean smooth) {
        weightView.setData(weight, smooth);
        alertWeightView.setData(weight);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs a click event before opening its dialog. Ids outside these six are
        // ignored.
        switch (v.getId()) {
            case R.id.weight_layout:
            case R.id.weight_tv:
                BelvatixStatistics.onEvent("PageMeasure_ButtonSelectWeight_Click");
                showWeight();
                break;
            case R.id.height_layout:
            case R.id.height_tv:
                BelvatixStatistics.onEvent("PageMeasure_ButtonSelectHeight_Click");
                showHeight();
                break;
            case R.id.head_layout:
            case R.id.head_tv:
                BelvatixStatistics.onEvent("PageMeasure_ButtonSelectHead_Click");
                showHead();
                break;
        }
    }
}
