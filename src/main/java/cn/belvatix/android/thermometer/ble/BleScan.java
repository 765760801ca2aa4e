/*
 * Runs one BLE scan at a time, filtered by exact advertised name with low-latency settings, and
 * answers through the BleCallback given to doScan. doScan, a result, a failure and the timeout
 * each call stopScan. stopScan cancels the pending timeout and the system scan and clears
 * scanCallback, so later results from that scan are ignored.
 */
package cn.belvatix.android.thermometer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import java.util.Collections;

/**
 * Looks for a device by its advertised name. The first device found stops the scan and is reported
 * as SCAN_SUC with its BluetoothDevice; none within SCAN_TIMEOUT, or a scan the system refuses,
 * gives SCAN_FAIL. A new doScan stops the one before.
 */
public class BleScan {
    private static final int SCAN_TIMEOUT = 30 * 1000;

    /**
     * On the main looper, so the timeout runs on the main thread whatever thread called doScan.
     */
    private final Handler scanHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter bluetoothAdapter;
    private ScanCallback scanCallback;
    private BleCallback bleCallback;

    public void doScan(BluetoothAdapter adapter, String deviceName, final BleCallback callback) {
        stopScan();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // The system gives no scanner while Bluetooth is off, so the failure is reported at once
        // and no timeout is set.
        if (scanner == null) {
            Logger.i("ble scan no scanner, bluetooth off");
            callback.callback(BleCallback.BleStatus.SCAN_FAIL, null);
            return;
        }
        bluetoothAdapter = adapter;
        bleCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // After stopScan or a newer doScan, scanCallback no longer points to this
                // callback, so results delivered late are dropped.
                if (scanCallback == this) {
                    Logger.i("ble scan found " + result.getDevice().getAddress());
                    stopScan();
                    callback.callback(BleCallback.BleStatus.SCAN_SUC, result.getDevice());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Logger.i("ble scan failed, error code " + errorCode);
                stopScan();
                callback.callback(BleCallback.BleStatus.SCAN_FAIL, null);
            }
        };
        // Posted before the scan starts. With SCAN_TIMEOUT at 30000 ms, no match within 30 s ends
        // the scan as SCAN_FAIL.
        scanHandler.postDelayed(timeoutRunnable, SCAN_TIMEOUT);
        ScanFilter filter = new ScanFilter.Builder().setDeviceName(deviceName).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
    }

    private void stopScan() {
        scanHandler.removeCallbacks(timeoutRunnable);
        if (scanCallback != null) {
            // Uses the adapter saved by doScan. If Bluetooth is off by now there is no scanner,
            // and only the reference is cleared.
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i("ble scan timeout");
            stopScan();
            // bleCallback is the listener of the latest doScan, since that doScan's stopScan
            // removed any earlier timeout.
            bleCallback.callback(BleCallback.BleStatus.SCAN_FAIL, null);
        }
    };
}
