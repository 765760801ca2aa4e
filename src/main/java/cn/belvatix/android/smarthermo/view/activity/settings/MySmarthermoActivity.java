/*
 * Settings screen for the paired SMARTTHERMO Bluetooth device: it shows battery level, firmware
 * version, beep volume and temperature unit, and lets the user change volume and unit, start a
 * firmware update or unpair. onCreate fetches the device from BelvatixBLE and registers
 * bleCallback, and closes the screen when the lookup throws; onDestroy unregisters the callback.
 * onResume redraws the stored values through refreshView. onClick routes each tapped row, and most
 * actions first pass isConnected, which shows the row's own toast when the device is offline. Unit
 * and volume choices are saved locally and sent to the device in the same dialog callback.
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
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.utils.BleUtils;
import cn.belvatix.android.smarthermo.utils.VoiceUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertUnit;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.ble.utils.VoiceServiceUtil;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixHorizontalDialog;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;

public class MySmarthermoActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    /**
     * Thresholds for refreshView's battery icon: a level above 90 shows high, 11 to 90 shows mid,
     * and 10 or below shows low along with a toast.
     */
    private final int batteryLow = 10;
    private final int batteryMid = 90;
    private ImageView battery;//devices battery picture
    private TextView unbind;//unbind devices text view
    private TextView update;//device firmware update control, control update visibility
    private TextView version;//device firmware version

    private TextView volumeTv;//volume about text view
    private TextView tempTv;//temperature unit text view

    /**
     * Assigned once in onCreate; it stays null only when onCreate has already called finish() and
     * returned before any click listener is registered, so the handlers below use it without a
     * null check.
     */
    private BelvatixBleDevice bleDevice;//ble device
    /**
     * Both dialogs are created on first use and then reused on later taps.
     */
    private AlertUnit alertTemp;
    private AlertUnit alertVolume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_smarthermo);
        try {
            // Either exception ends the activity before initView, so no views are bound and
            // checkOta never runs.
            bleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
            bleDevice.registerBleCallback(bleCallback);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            finish();
            return;
        }
        // initView must come first because checkOta changes the visibility of the update view it
        // binds.
        initView();
        checkOta();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so battery, unit, volume and version are re-read
        // from DeviceManager and the stored settings each time.
        refreshView();
        BelvatixStatistics.onPage("PageMyDevice", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early because the device lookup failed.
        if (bleDevice != null) {
            bleDevice.unregisterBleCallback(bleCallback);
        }
    }

    private void initView() {
        battery = (ImageView) findViewById(R.id.battery_icon);
        unbind = (TextView) findViewById(R.id.unbind);
        update = (TextView) findViewById(R.id.firmware_update);
        version = (TextView) findViewById(R.id.firmware_version);

        volumeTv = (TextView) findViewById(R.id.volume_tv);
        tempTv = (TextView) findViewById(R.id.temp_tv);

        unbind.setOnClickListener(this);
        update.setOnClickListener(this);
        findViewById(R.id.battery_layout).setOnClickListener(this);
        findViewById(R.id.firmware_layout).setOnClickListener(this);
        findViewById(R.id.volume_layout).setOnClickListener(this);
        findViewById(R.id.temp_layout).setOnClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);

        // Window.setStatusBarColor exists only from API 21, so older systems keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.earmo_bg));
        }
    }

    private void refreshView() {
        // Example: a level of 91 gives the high icon, 90 or 11 gives mid, and 10 or 0 gives low
        // plus the toast.
        int progress = DeviceManager.getInstance().getBatteryLevel(this, DeviceType.SMARTTHERMO);
        if (progress > batteryMid) {
            battery.setImageResource(R.drawable.device_icon_battery_high);
        } else if (progress > batteryLow && progress <= batteryMid) {
            battery.setImageResource(R.drawable.device_icon_battery_mid);
        } else {
            // The toast is shown again on every resume for as long as the level stays at or below
            // batteryLow.
            Toast.makeText(this, getString(R.string.remind_the_battery_is_low), Toast.LENGTH_SHORT).show();
            battery.setImageResource(R.drawable.device_icon_battery_low);
        }

        tempTv.setText(Utils.getTempUnit(context));
        volumeTv.setText(VoiceUtil.getVolumeString(context,DeviceType.SMARTTHERMO));

        // The stored firmware version is shown with a "V" prefix.
        version.setText("V" + DeviceManager.getInstance().getDeviceFirmwareVersion(this, DeviceType.SMARTTHERMO));
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (CommonUtil.isFastDoubleClick()) {
            // A tap that CommonUtil flags as a fast repeat is dropped, so one double tap cannot
            // open two dialogs or two OTA screens.
            return;
        }
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.unbind:
                BelvatixStatistics.onEvent("PageMyEarmo_ButtonUnpair_Click");
                reBindDevice();
                break;
            case R.id.firmware_update:
                BelvatixStatistics.onEvent("PageMyEarmo_ButtonUpdate_Click");
                // isConnected takes a message resource, so each row shows its own offline hint.
                if (isConnected(R.string.remind_connect_earmo)) {
                    startOta();
                }
                break;
            case R.id.battery_layout:
                if (isConnected(R.string.remind_device_power_not_connect)) {
                    Toast.makeText(this, getString(R.string.remind_device_power_already_latest_info), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.firmware_layout:
                if (isConnected(R.string.remind_device_firmware_not_connect)) {
                    // This row only reports that the firmware is current; when an update is needed
                    // it does nothing, and the update button made visible by checkOta starts the
                    // flow.
                    if (!BleUtils.needOTA(this, DeviceType.SMARTTHERMO, DeviceManager.getInstance().getFirmwareInfo(DeviceType.SMARTTHERMO).getVersion())) {
                        Toast.makeText(this, getString(R.string.remind_device_firmware_already_latest_info), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.volume_layout:
                if (isConnected(cn.belvatix.android.smarthermo.R.string.remind_connect_earmo)) {
                    showVolumeChoose();
                }
                break;
            case R.id.temp_layout:
                BelvatixStatistics.onEvent("PageMyEarmo_ButtonUnit_Click");
                if (isConnected(R.string.remind_connect_earmo)) {
                    showTempChoose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 温度单位选择
     */
    private void showTempChoose() {
        if (alertTemp == null) {
            alertTemp = new AlertUnit(context);
        }
        // Dialog index 0 stands for Celsius and 1 for Fahrenheit, the same mapping the callback
        // uses below.
        alertTemp.setData(AlertUnit.Type.TEMP, Utils.isUnitCentigrade(context) ? 0 : 1);
        alertTemp.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The callback receives the selected index; any value other than 0 is treated as
                // Fahrenheit.
                int value = (int) obj;
                if (value == 0) {
                    // The unit is saved locally before the command goes to the device, so the
                    // label and event below reflect the choice even if the device has not applied
                    // it yet.
                    Utils.saveTemperatureUnit(context, TemperatureUnit.CELSIUS);
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.C);
                } else {
                    Utils.saveTemperatureUnit(context, TemperatureUnit.FAHRENHEIT);
                    bleDevice.setUnit(BelvatixBleDevice.UnitType.F);
                }
                tempTv.setText(Utils.getTempUnit(context));
                // Notifies event-bus subscribers of the change; bleCallback posts the same event
                // again when the device reports SET_UNIT.
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
        });
    }

    /**
     * 蜂鸣器模式
     */
    private void showVolumeChoose() {
        if (alertVolume == null) {
            alertVolume = new AlertUnit(context);
        }
        int volume = VoiceUtil.getCurrentVolume(context,DeviceType.SMARTTHERMO);
        // The stored volume is halved to get the preselected dialog index; the callback maps index
        // 0 to MUTE, 1 to MID and any other index to MAX.
        alertVolume.setData(AlertUnit.Type.VOLUME, volume / 2);
        alertVolume.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                int value = (int) obj;
                if (value == 0) {
                    VoiceUtil.saveVolume(context, VoiceServiceUtil.VoiceLevel.MUTE.getValue(),DeviceType.SMARTTHERMO);
                    bleDevice.setVoice(BelvatixBleDevice.VoiceType.MUTE);
                } else if (value == 1) {
                    VoiceUtil.saveVolume(context, VoiceServiceUtil.VoiceLevel.MID.getValue(),DeviceType.SMARTTHERMO);
                    bleDevice.setVoice(BelvatixBleDevice.VoiceType.MID);
                } else {
                    VoiceUtil.saveVolume(context, VoiceServiceUtil.VoiceLevel.MAX.getValue(),DeviceType.SMARTTHERMO);
                    bleDevice.setVoice(BelvatixBleDevice.VoiceType.MAX);
                }
                // The label is re-read from the stored volume instead of the chosen index, so it
                // shows what was actually saved.
                volumeTv.setText(VoiceUtil.getVolumeString(context,DeviceType.SMARTTHERMO));
            }
        });
    }

    /**
     * 判断是否连上，否的话给个提示
     *
     * @param stringResource 提示内容
     * @return 是否连上
     */
    private boolean isConnected(int stringResource) {
        boolean connected = true;
        // Asks the device for its live link state on every call; nothing is cached on this screen.
        if (!bleDevice.isConnected()) {
            Toast.makeText(this,
                getString(stringResource), Toast.LENGTH_SHORT).show();
            connected = false;
        }
        return connected;
    }

    /**
     * 重新配对
     */
    private void reBindDevice() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.earmo_unpair))
            .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On confirm, the saved address is cleared, the device is released from
                    // BelvatixBLE and then destroyed, LabelEventUnpaired is posted and the screen
                    // closes. The success toast is shown before this work runs.
                    Toast.makeText(getApplicationContext(), getString(R.string.remind_unpair_successfully), Toast.LENGTH_SHORT).show();
                    EoDeviceManager.getInstance().clearAddress(context,DeviceType.SMARTTHERMO);
                    BelvatixBLE.getInstance().release(context, bleDevice);
                    bleDevice.destroy();
                    // Posted after release and destroy, so subscribers handling the unpair event
                    // find the device already torn down.
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventUnpaired(DeviceType.SMARTTHERMO)));
                    finish();
                }
            })
            .setNegativeButton(R.string.common_cancel, null)
            .show();
    }

    /**
     * 进行ota操作
     */
    private void startOta() {
        // Uses the same needOTA check as checkOta against the firmware version stored in
        // DeviceManager, but runs it on each tap, so it reflects the value at tap time.
        if (BleUtils.needOTA(this,DeviceType.SMARTTHERMO,
            DeviceManager.getInstance().getFirmwareInfo(DeviceType.SMARTTHERMO).getVersion())) {
            showOtaDialog();
        } else {
            Toast.makeText(this,
                R.string.earmo_firmware_already_update, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查ota更新
     */
    private void checkOta() {
        if (BleUtils.needOTA(this,DeviceType.SMARTTHERMO
                ,DeviceManager.getInstance().getFirmwareInfo(DeviceType.SMARTTHERMO).getVersion())) {
            // This class only ever shows the button and never hides it, and the check runs once in
            // onCreate.
            update.setVisibility(View.VISIBLE);
        }
    }

    private void showOtaDialog() {
        BelvatixHorizontalDialog builder = new BelvatixHorizontalDialog(this);
        // Not cancelable, so only the two buttons close it; confirming opens OtaActivity with the
        // device type in the bundle under OtaActivity.DEVICE_TYPE, and this screen stays on the
        // back stack.
        builder.setMessage(getString(R.string.remimd_sure_to_update_firmware))
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MySmarthermoActivity.this, OtaActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(OtaActivity.DEVICE_TYPE,DeviceType.SMARTTHERMO);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            })
            .show();
    }

    /**
     * Reacts only to the SET_UNIT status; every other status the device reports is ignored here.
     */
    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            if (state == BleStatus.SET_UNIT) {
                LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            }
        }
    };
}
