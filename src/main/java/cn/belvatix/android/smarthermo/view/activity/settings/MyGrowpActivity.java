/*
 * Settings screen for the GROWP device. It shows height and weight battery levels, the firmware
 * version and the chosen height and weight units, and lets the user change units, start a firmware
 * update or unpair. onCreate gets the GROWP device from BelvatixBLE and registers bleCallback on
 * it, and onDestroy unregisters it. onResume rebuilds every displayed value from DeviceManager and
 * UnitConfig. Actions that talk to the device first pass isConnected. A unit change is saved to
 * UnitConfig, sent to the device and announced with LabelEventRefresh on LollypopEventBus.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.utils.BleUtils;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertUnit;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixHorizontalDialog;
import cn.belvatix.be.model.DeviceType;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;

/**
 * 成长尺界面
 */
public class MyGrowpActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    private ImageView heightBattery, weightBattery;
    private TextView unbind, update, version, heightTv, weightTv;

    private AlertUnit alertHeight, alertWeight;

    private BelvatixBleDevice bleDevice;

    /**
     * Battery thresholds in percent, used by refreshView: above 90 is high, 11 to 90 is mid, and
     * 10 or below is low.
     */
    private final int batteryLow = 10, batteryMid = 90;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_growp);

        try {
            // If no GROWP device exists or BLE is unsupported, the screen closes before any view
            // is bound. Android then goes straight to onDestroy without onResume, so refreshView
            // never runs with null widgets.
            bleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
            bleDevice.registerBleCallback(bleCallback);
        } catch (NoDeviceExistException
                | NotSupportBleException e) {
            finish();
            return;
        }
        initView();
        checkOta();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after OtaActivity, so version, battery and
        // unit labels reflect the latest stored values.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bleDevice stays null when onCreate bailed out in its catch block, so this guard avoids
        // unregistering on a missing device.
        if (bleDevice != null) {
            bleDevice.unregisterBleCallback(bleCallback);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        heightBattery = (ImageView) findViewById(R.id.height_battery_icon);
        weightBattery = (ImageView) findViewById(R.id.weight_battery_icon);
        unbind = (TextView) findViewById(R.id.unbind);
        update = (TextView) findViewById(R.id.firmware_update);
        version = (TextView) findViewById(R.id.firmware_version);
        heightTv = (TextView) findViewById(R.id.height_tv);
        weightTv = (TextView) findViewById(R.id.weight_tv);

        unbind.setOnClickListener(this);
        update.setOnClickListener(this);
        findViewById(R.id.height_battery_layout).setOnClickListener(this);
        findViewById(R.id.weight_battery_layout).setOnClickListener(this);
        findViewById(R.id.firmware_layout).setOnClickListener(this);
        findViewById(R.id.height_layout).setOnClickListener(this);
        findViewById(R.id.weight_layout).setOnClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.growp_bg));
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Picks one of three icons. For example, 95 gives high and 50 gives mid. 10 fails both
        // tests (10 > 10 is false), so it gives low and also shows a toast. That toast repeats on
        // every resume while the level stays low.
        int heightProcess = DeviceManager.getInstance().getBatteryLevel(this, DeviceType.GROWP);
        if (heightProcess > batteryMid) {
            heightBattery.setImageResource(R.drawable.device_icon_battery_high);
        } else if (heightProcess > batteryLow && heightProcess <= batteryMid) {
            heightBattery.setImageResource(R.drawable.device_icon_battery_mid);
        } else {
            Toast.makeText(this, getString(R.string.remind_the_growp_ruler_battery_low), Toast.LENGTH_SHORT).show();
            heightBattery.setImageResource(R.drawable.device_icon_battery_low);
        }
        // The weight level is bucketed the same way; the literal 90 equals batteryMid. It is read
        // through a separate DeviceManager call from the height level, so the two icons can
        // differ.
        int weightProcess = DeviceManager.getInstance().getWeightBatteryLevel(context);
        if (weightProcess > 90) {
            weightBattery.setImageResource(R.drawable.device_icon_battery_high);
        } else if (weightProcess > batteryLow && weightProcess <= batteryMid) {
            weightBattery.setImageResource(R.drawable.device_icon_battery_mid);
        } else {
            Toast.makeText(this, getString(R.string.remind_the_growp_scale_battery_low), Toast.LENGTH_SHORT).show();
            weightBattery.setImageResource(R.drawable.device_icon_battery_low);
        }
        version.setText("V" + DeviceManager.getInstance().getDeviceFirmwareVersion(this, DeviceType.GROWP));
        heightTv.setText(UnitConfig.getInstance().getHeightString());
        weightTv.setText(UnitConfig.getInstance().getWeightString());
    }

    @Override
    public void onClick(View v) {
        // A click that isFastDoubleClick(1000) flags is dropped entirely, including its statistics
        // event.
        if (CommonUtil.isFastDoubleClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.unbind:
                BelvatixStatistics.onEvent("PageMyGrowp_ButtonUnpair_Click");
                reBindDevice();
                break;
            case R.id.firmware_update:
                BelvatixStatistics.onEvent("PageMyGrowp_ButtonUpdate_Click");
                // Update, unit changes and both battery rows need a live connection; otherwise
                // isConnected shows the string passed here and the action is skipped.
                if (isConnected(R.string.remind_connect_growp)) {
                    startOta();
                }
                break;
            case R.id.height_layout:
                BelvatixStatistics.onEvent("PageMyGrowp_ButtonHeightUnit_Click");
                if (isConnected(R.string.remind_connect_growp)) {
                    showHeightChoose();
                }
                break;
            case R.id.weight_layout:
                BelvatixStatistics.onEvent("PageMyGrowp_ButtonWeightUnit_Click");
                if (isConnected(R.string.remind_connect_growp)) {
                    showWeightChoose();
                }
                break;
            case R.id.height_battery_layout:
            case R.id.weight_battery_layout:
                if (isConnected(R.string.remind_device_power_not_connect)) {
                    // While connected, tapping a battery row only says the shown level is current.
                    // It does not request a new reading.
                    Toast.makeText(this, getString(R.string.remind_device_power_already_latest_info), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.firmware_layout:
                if (isConnected(R.string.remind_device_firmware_not_connect)) {
                    // The "already latest" toast appears only when needOTA reports no update. When
                    // an update is needed this tap does nothing, and the separate update button
                    // handles it.
                    if (!BleUtils.needOTA(this, DeviceType.GROWP, DeviceManager.getInstance().getFirmwareInfo(DeviceType.GROWP).getVersion())) {
                        Toast.makeText(this, getString(R.string.remind_device_firmware_already_latest_info), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * 身高单位选择框
     */
    private void showHeightChoose() {
        // The dialog is created once and reused; setData reloads its type and selection on each
        // open.
        if (alertHeight == null) {
            alertHeight = new AlertUnit(context);
        }
        // AlertUnit works with zero-based positions while UnitConfig stores unit values starting
        // at 1. A stored value of 2 preselects position 1, and picking position 0 stores 1.
        alertHeight.setData(AlertUnit.Type.HEIGHT, UnitConfig.getInstance().getHeightUnit() - 1);
        alertHeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The preference is saved and the label updated first. The device gets a command
                // only if the value matches CM or INCH; any other value is stored without a
                // command, but the refresh event is still posted.
                int index = (int) obj + 1;
                UnitConfig.getInstance().setHeightUnit(context, index);
                heightTv.setText(UnitConfig.getInstance().getHeightString());
                if (index == UnitConfig.Height.CM.getValue()) {
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.CM);
                } else if (index == UnitConfig.Height.INCH.getValue()) {
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.INCH);
                }
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
        });
    }

    /**
     * 体重单位选择框
     */
    private void showWeightChoose() {
        if (alertWeight == null) {
            alertWeight = new AlertUnit(context);
        }
        // Same zero-based to one-based shift as the height dialog.
        alertWeight.setData(AlertUnit.Type.WEIGHT, UnitConfig.getInstance().getWeightUnit() - 1);
        alertWeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // Maps the stored weight value to a device unit among kilogram, pound and jin. A
                // value matching none of them is saved without being sent to the device.
                int type = (int) obj + 1;
                UnitConfig.getInstance().setWeightUnit(context, type);
                weightTv.setText(UnitConfig.getInstance().getWeightString());
                if (type == UnitConfig.Weight.KILOGRAM.getValue()) {
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.KG);
                } else if (type == UnitConfig.Weight.POUND.getValue()) {
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.LB);
                } else if (type == UnitConfig.Weight.JIN.getValue()) {
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.JIN);
                }
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
        });
    }

    /**
     * 是否连接上
     */
    private boolean isConnected(int stringId) {
        // Assumes bleDevice is non-null, which holds because onCreate finishes early when it could
        // not be obtained.
        if (!bleDevice.isConnected()) {
            Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 解绑
     */
    private void reBindDevice() {
        // The unpair steps run only on confirm; the cancel button has no listener, so it just
        // closes the dialog and leaves the pairing intact.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.earmo_unpair))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getApplicationContext(), getString(R.string.remind_unpair_successfully), Toast.LENGTH_SHORT).show();
                        // Order: forget the stored address, release the device from BelvatixBLE,
                        // destroy it, tell listeners it is unpaired, then close. The toast uses
                        // the application context because this activity finishes right after.
                        EoDeviceManager.getInstance().clearAddress(context, DeviceType.GROWP);
                        BelvatixBLE.getInstance().release(context, bleDevice);
                        bleDevice.destroy();
                        LollypopEventBus.post(new LollypopEvent<>(new LabelEventUnpaired(DeviceType.GROWP)));
                        finish();
                    }
                }).setNegativeButton(R.string.common_cancel, null).show();
    }

    /**
     * 跳转OTA界面
     */
    private void startOta() {
        // Called only when connected. Uses the same needOTA check as checkOta, but the result is
        // read again here, so it can differ from what set the update button's visibility.
        if (BleUtils.needOTA(this, DeviceType.GROWP, DeviceManager.getInstance().getFirmwareInfo(DeviceType.GROWP).getVersion())) {
            showOtaDialog();
        } else {
            Toast.makeText(this, R.string.earmo_firmware_already_update, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 检查更新
     */
    private void checkOta() {
        // Runs once from onCreate and only ever makes the button visible, never hides it. Its
        // hidden state must therefore come from the layout, and a newer firmware reported later is
        // not reflected until the screen is recreated.
        if (BleUtils.needOTA(this, DeviceType.GROWP, DeviceManager.getInstance().getFirmwareInfo(DeviceType.GROWP).getVersion())) {
            update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * OTA更新
     */
    private void showOtaDialog() {
        // setCancelable(false) means the dialog can only be closed through its two buttons.
        BelvatixHorizontalDialog builder = new BelvatixHorizontalDialog(this);
        builder.setMessage(getString(R.string.remimd_sure_to_update_firmware))
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The device type is passed as a Serializable extra under
                        // OtaActivity.DEVICE_TYPE. This activity stays on the back stack, and
                        // onResume refreshes the version when the user returns.
                        Intent intent = new Intent(MyGrowpActivity.this, OtaActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(OtaActivity.DEVICE_TYPE, DeviceType.GROWP);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).show();
    }

    //蓝牙回调函数
    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            // Only SET_UNIT_GROWP is handled and every other status is ignored. Because the unit
            // dialogs also post LabelEventRefresh, one unit change can trigger two refresh events.
            // The callback is a field initialised when the object is built, so it already exists
            // when onCreate registers it.
            if (state == BleStatus.SET_UNIT_GROWP) {
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
        }
    };
}
