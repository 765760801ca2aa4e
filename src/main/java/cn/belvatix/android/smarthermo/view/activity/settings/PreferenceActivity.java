/*
 * Lets the user pick the height, weight and temperature units shown across the app. Each row opens
 * an AlertUnit dialog preselected with the stored unit. The dialog callback saves the choice,
 * redraws that row's text, sets needRefresh and tries to push the matching unit to a connected BLE
 * device. Height and weight go to the GROWP device, and temperature goes to the SMARTTHERMO
 * device. When the activity is destroyed after any change, a LabelEventRefresh is posted on the
 * event bus so other screens can redraw.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertUnit;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

public class PreferenceActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    private TextView heightContent, weightContent, tempContent;

    private RelativeLayout heightLayout, weightLayout, tempLayout;

    /**
     * Set by every unit choice and read only in onDestroy, so the refresh event is sent at most
     * once however many units change.
     */
    private boolean needRefresh = false;
    private AlertUnit alertHeight;
    private AlertUnit alertWeight;
    private AlertUnit alertTemp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefer);
        // initView must run after setContentView, because it looks up the rows and value labels in
        // the inflated layout.
        initView();
    }

    private void initView() {
        // set title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this,toolbar, getString(R.string.me_unit_settings));

        heightContent = (TextView) findViewById(R.id.height_content);
        weightContent = (TextView) findViewById(R.id.weight_content);
        tempContent = (TextView) findViewById(R.id.temp_content);

        heightLayout = (RelativeLayout) findViewById(R.id.height_unit);
        heightLayout.setOnClickListener(this);
        // Each label is filled from stored settings right away, so the screen shows the current
        // units before any dialog opens.
        updateHeight();

        weightLayout = (RelativeLayout) findViewById(R.id.weight_unit);
        weightLayout.setOnClickListener(this);
        updateWeight();

        tempLayout = (RelativeLayout) findViewById(R.id.temp_unit);
        tempLayout.setOnClickListener(this);
        updateTemp();
    }

    /**
     * 刷新身高显示
     */
    private void updateHeight() {
        String content ;
        content = UnitConfig.getInstance().getHeightString();
        heightContent.setText(content);
    }

    /**
     * 刷新体重显示
     */
    private void updateWeight() {
        weightContent.setText(UnitConfig.getInstance().getWeightString());
    }

    /**
     * 刷新温度显示
     */
    private void updateTemp() {
        // The temperature label comes from the temperature Utils rather than UnitConfig, matching
        // where showTempChoose saves it.
        tempContent.setText(Utils.getTempUnit(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.height_unit:
                BelvatixStatistics.onEvent("PageSettings_ButtonHeightandHead_Click");
                showHeightChoose();
                break;

            // Unlike the other two rows, the temperature row logs no statistics event.
            case R.id.temp_unit:
                showTempChoose();
                break;

            case R.id.weight_unit:
                BelvatixStatistics.onEvent("PageSettings_ButtonWeight_Click");
                showWeightChoose();
                break;

        }
    }
    private void showHeightChoose() {
        // Dialogs are created on first use and then reused. setData runs on every open, so the
        // preselected row follows the latest stored value.
        if (alertHeight == null) {
            alertHeight =  new AlertUnit(context);
        }
        // Stored height units are one-based while dialog rows are zero-based, hence the minus one
        // here and the plus one in the callback. For example, choosing row 0 stores 1.
        alertHeight.setData(AlertUnit.Type.HEIGHT, UnitConfig.getInstance().getHeightUnit() - 1);
        alertHeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {

                int index = (Integer) obj + 1;
                //先保存后刷新
                UnitConfig.getInstance().setHeightUnit(context, index);
                updateHeight();
                needRefresh = true;
                // The unit is already saved locally before this block. If no GROWP device is found
                // or BLE is unsupported, the exception is only printed and the setting still
                // stands. An index matching neither CM nor INCH sends nothing to the device.
                try {
                    BelvatixBleDevice belvatixBleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType
                            .GROWP);
                    if (index == UnitConfig.Height.CM.getValue()) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.CM);
                    } else if (index == UnitConfig.Height.INCH.getValue()) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.INCH);
                    }
                } catch (NoDeviceExistException | NotSupportBleException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showWeightChoose() {
        if (alertWeight == null) {
            alertWeight =  new AlertUnit(context);
        }
        // Weight uses the same one-based offset as height: row 2 in the dialog is stored as weight
        // unit 3.
        alertWeight.setData(AlertUnit.Type.WEIGHT, UnitConfig.getInstance().getWeightUnit() - 1);
        alertWeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                int index = (Integer) obj + 1;
                UnitConfig.getInstance().setWeightUnit(context, index);
                updateWeight();
                needRefresh = true;
                try {
                    BelvatixBleDevice belvatixBleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType
                            .GROWP);
                    // Maps the stored value to a device unit type. A value matching none of
                    // KILOGRAM, POUND or JIN leaves the device unchanged, and exceptions are only
                    // printed, as for height.
                    if (index == UnitConfig.Weight.KILOGRAM.getValue()) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.KG);
                    } else if (index == UnitConfig.Weight.POUND.getValue()) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.LB);
                    } else if (index == UnitConfig.Weight.JIN.getValue()) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.JIN);
                    }
                } catch (NoDeviceExistException | NotSupportBleException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showTempChoose() {
        if (alertTemp == null) {
            alertTemp =  new AlertUnit(context);
        }
        // Temperature rows are fixed with no offset: row 0 is Celsius and row 1 is Fahrenheit.
        alertTemp.setData(AlertUnit.Type.TEMP, Utils.isUnitCentigrade(context) ? 0 : 1);
        alertTemp.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                int index = (Integer) obj;
                // Any index other than 0 is saved as Fahrenheit.
                if (index == 0) {
                    Utils.saveTemperatureUnit(context, TemperatureUnit.CELSIUS);
                } else {
                    Utils.saveTemperatureUnit(context, TemperatureUnit.FAHRENHEIT);
                }
                updateTemp();
                needRefresh = true;
                try {
                    BelvatixBleDevice belvatixBleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType
                            .SMARTTHERMO);
                    // The device unit is read back from the setting just saved rather than taken
                    // from index, so it matches what updateTemp displayed.
                    if (Utils.isUnitCentigrade(context)) {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.C);
                    } else {
                        belvatixBleDevice.setUnit(BelvatixBleDevice.UnitType.F);
                    }
                } catch (NoDeviceExistException | NotSupportBleException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted once on destroy rather than on each change, so listeners redraw
        // after the user leaves this screen.
        if (needRefresh) {
            LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        }
    }
}
