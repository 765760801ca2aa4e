/*
 * Base pairing activity that finds and connects one BLE device of the type a subclass sets, and
 * leaves the visuals to the hook methods. initBind obtains the device, registers the callback and
 * starts scanning. onResume arms a 50 s timer. Callback states and the timer decide between
 * showBindSucAnimation and fail(), and onActivityResult either restarts the searching view or
 * closes the screen. Subclasses must call setDeviceType before initBind.
 */
package cn.belvatix.android.smarthermo.view.activity.bind.base;

import android.content.Intent;
import android.os.Handler;

import cn.belvatix.android.smarthermo.control.event.LabelEventPaired;
import cn.belvatix.android.smarthermo.utils.BleUtils;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotEnableBleException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.be.model.DeviceType;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.orhanobut.logger.Logger;

public class BindSearchDeviceActivity extends SmarthermoBaseActivity {
    public static final int DEVICE_SEARCH_RESULT = 456;

    /**
     * Set true on SCAN_SUC and never reset in this class. timeout() reads it to tell a
     * found-but-unconnected device from no device at all.
     */
    protected boolean scanSuc;
    protected BelvatixBleDevice bleDevice;
    /**
     * 该界面所搜索的蓝牙设备类型
     */
    protected DeviceType deviceType;

    /**
     * scanHandler and scanRunnable form the search timeout. onResume posts it, and CONNECTED,
     * timeout() success or a subclass cancels it.
     */
    protected final Handler scanHandler = new Handler();
    protected final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i("ble bind timeout！！！");
            if (bleDevice.isConnected()) {
                showBindSucAnimation();
            } else {
                timeout();
            }
        }
    };

    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            switch (state) {
                // When Bluetooth is switched on, the scan starts again.
                case ADAPTER_STATE_ON:
                    start();
                    break;
                case SCAN_SUC:
                    scanSuc = true;

                    // The paired label event is posted as soon as a device is found, before any
                    // connection attempt.
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventPaired(deviceType)));

                    try {
                        bleDevice.connect(object.toString());
                    } catch (NotEnableBleException e) {
                        e.printStackTrace();
                    }
                    break;
                case CONNECTED:
                    // The timer is cancelled first, so it cannot later run timeout() on a screen
                    // already showing success.
                    scanHandler.removeCallbacks(scanRunnable);
                    showBindSucAnimation();
                    break;
                case SCAN_FAIL:
                    fail();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置要搜索的设备类型
     * @param deviceType 设备类型
     */
    protected void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 初始化绑定
     */
    protected void initBind() {
        try {
            bleDevice = BelvatixBLE.getInstance().getBleDevice(deviceType);
            bleDevice.registerBleCallback(bleCallback);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            // On lookup failure the activity finishes and bleDevice stays null, which is the case
            // onDestroy checks for.
            finish();
            return;
        }

        // An already connected device goes straight to the success view, yet start() still runs
        // afterwards.
        if (bleDevice.isConnected()) {
            showBindSucAnimation();
        } else {
            showBinding();
        }
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before posting keeps one pending timer, and each resume restarts the full 50 s.
        // That includes a return from a child activity, since onResume follows onActivityResult.
        scanHandler.removeCallbacks(scanRunnable);
        scanHandler.postDelayed(scanRunnable, 50000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanHandler.removeCallbacks(scanRunnable);
        // bleDevice stays null when initBind failed to obtain a device
        if (bleDevice != null) {
            bleDevice.unregisterBleCallback(bleCallback);
        }
    }

    /**
     * 显示搜索动画
     */
    protected void showBinding() {

    }

    /**
     * Indirection point that subclasses may override; by default it only shows the success view.
     */
    protected void showBindSucAnimation() {
        showBindSuc();
    }

    /**
     * 显示绑定成功
     */
    protected void showBindSuc() {

    }

    /**
     * 绑定失败处理，由子类实现
     */
    protected void fail() {

    }

    /**
     * 搜索超时
     */
    protected void timeout() {
        // A device that was found but is still unconnected when time runs out still counts as a
        // success; only a scan that found nothing leads to fail().
        if (scanSuc) {
            scanHandler.removeCallbacks(scanRunnable);

            showBindSucAnimation();
        } else {
            fail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the DEVICE_SEARCH_RESULT request is handled: RESULT_OK shows the searching view
        // again, and any other result closes this screen.
        if (requestCode == DEVICE_SEARCH_RESULT) {
            if (resultCode == RESULT_OK) {
                showBinding();
            } else {
                finish();
            }
        }
    }

    /**
     * 搜索设备
     */
    protected void start() {
        BleUtils.startScan(this, bleDevice);
    }
}
