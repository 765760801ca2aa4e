/*
 * Records one temperature reading, entered by dragging a TemperatureView or through a Celsius or
 * Fahrenheit dialog chosen by the view's current unit. The drag and both dialog paths store
 * temperatureData in Celsius. The labels and dialogs show the value in the display unit, which is
 * fixed at init from the app's unit preference. getTemperatureData hands the reading out as an
 * integer in hundredths of a degree, and setTemperature loads a saved reading and its time back
 * into the view.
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
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertTempCen;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertTempFah;
import cn.belvatix.android.smarthermo.view.widgets.record.OnValueChangeListener;
import cn.belvatix.android.smarthermo.view.widgets.record.TemperatureView;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.temperature.Utils;

public class TemperatureFragment extends BaseRecordFragment implements View.OnClickListener {

    private TemperatureView temView;
    private TextView tempTvCen, tempTvFah, unit;
    private View tempDivider;

    /**
     * These are the start values used when the label for that unit is empty; 97.7 F equals 36.5 C
     * (36.5 * 9 / 5 + 32).
     */
    private final float defaultValueC = 36.5f;
    private final float defaultValueF = 97.7f;

    private AlertTempCen alertTempCen;
    private AlertTempFah alertTempFah;

    /**
     * Holds the reading in Celsius; it stays 0 until a value arrives.
     */
    private float temperatureData;
    private boolean tempValueChanged;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        BelvatixStatistics.onEvent("PageRecord_ViewTemperature_Selected");
    }

    private void initView() {

        temView = (TemperatureView) mainView.findViewById(R.id.temperature_view);
        tempTvCen = (TextView) mainView.findViewById(R.id.tv_temp_cen);
        tempTvFah = (TextView) mainView.findViewById(R.id.tv_temp_fah);
        unit = (TextView) mainView.findViewById(R.id.unit);
        tempDivider = mainView.findViewById(R.id.temp_divider);

        alertTempCen = new AlertTempCen(activity);
        alertTempFah = new AlertTempFah(activity);

        mainView.findViewById(R.id.temp_layout).setOnClickListener(this);
        // Relabels the inherited time row as the measurement time.
        timeDescribe.setText(getString(R.string.record_measure_temp_time));

        // The display unit is chosen only here, from the app setting.
        if (Utils.isUnitCentigrade(activity)) {
            cenChecked();
        } else {
            fahChecked();
        }

        temView.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // The drag event is reported only on the first change per fragment instance.
                if (!tempValueChanged) {
                    tempValueChanged = true;
                    BelvatixStatistics.onEvent("PageTemperature_ButtonSelectTemp_Drag");
                }
                // temperatureData is always kept in Celsius
                if (temView.isCen()) {
                    temperatureData = value;
                } else {
                    temperatureData = (float) Utils.convertFahrToCelsius(value);
                }

                if (temView.isCen()) {
                    // A value of 0 leaves the label empty, so it counts as no reading. The dialog
                    // of the display unit is given the same value.
                    tempTvCen.setText(value == 0 ? "" : (String.valueOf(value)));
                    alertTempCen.setData(value);
                    // we must set temperature text color by real data instead of unit setting
                    tempTvCen.setTextColor(TempUtil.getTemperatureColor(activity, temperatureData, false));
                } else {
                    tempTvFah.setText(value == 0 ? "" : (String.valueOf(value)));
                    alertTempFah.setData(value);
                    tempTvFah.setTextColor(TempUtil.getTemperatureColor(activity, temperatureData, false));
                }

                // The divider stays visible for a value of 0 or below.
                if (value > 0) {
                    tempDivider.setVisibility(View.GONE);
                }
            }
        });
    }

    private void cenChecked() {
        unit.setText(getResources().getString(R.string.c));
        temView.setType(true);
        tempTvCen.setVisibility(View.VISIBLE);
        tempTvFah.setVisibility(View.GONE);
        // An existing label value is reused and passed with true; an empty label falls back to the
        // default, which is passed with false.
        if (!TextUtils.isEmpty(tempTvCen.getText().toString()))
            temView.setData(Float.valueOf(tempTvCen.getText().toString()), true);
        else {
            temView.setData(defaultValueC, false);
        }
    }

    private void fahChecked() {
        unit.setText(getResources().getString(R.string.f));
        temView.setType(false);
        tempTvCen.setVisibility(View.GONE);
        tempTvFah.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tempTvFah.getText().toString()))
            temView.setData(Float.valueOf(tempTvFah.getText().toString()), true);
        else {
            temView.setData(defaultValueF, false);
        }
    }

    private void showCenChoose() {
        alertTempCen.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The Celsius dialog's Float is stored as is, since temperatureData is kept in
                // Celsius.
                float temperature = (Float) obj;
                temView.setData(temperature, true);
                temperatureData = temperature;
            }
        });
    }

    private void showFahChoose() {
        alertTempFah.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                float temperature = (Float) obj;
                temView.setData(temperature, true);
                // A Fahrenheit pick is converted before it is stored.
                temperatureData = (float) Utils.convertFahrToCelsius(temperature);
            }
        });
    }

    /**
     * Rounds to tenths, then scales to hundredths: 36.54 C gives 365.4, which rounds to 365 and is
     * returned as 3650. With no reading it returns 0.
     */
    public int getTemperatureData() {
        return Math.round(temperatureData * 10) * 10;
    }

    /**
     * temperature is in hundredths of a degree of unit. It is shown, and the dialog of the display
     * unit opens, in the display unit; timestamp fills the time picker.
     */
    public void setTemperature(int temperature, int timestamp, int unit) {
        // The value is divided by 100 first, so 3650 becomes 36.5 before conversion to the display
        // unit.
        float shown = Utils.showTemperatureByUnit(getContext(), temperature / 100.0f, unit, 1);
        temView.setData(shown, true);
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));
        // The dialog chosen follows the app unit setting, the same test initView uses to pick the
        // display unit.
        if (Utils.isUnitCentigrade(activity)) {
            alertTempCen.setData(shown);
        } else {
            alertTempFah.setData(shown);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.temp_layout:
                BelvatixStatistics.onEvent("PageTemperature_ButtonSelectTemp_Click");
                // The dialog matches the unit the view was set to in initView.
                if (temView.isCen()) {
                    showCenChoose();
                } else {
                    showFahChoose();
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_temperature;
    }

}
