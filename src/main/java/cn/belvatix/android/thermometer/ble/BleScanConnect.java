/*
 * Scans for one device by Bluetooth address and reports through a BleCallback: SCAN_ADDRESS_SUC
 * with the BluetoothDevice on a match, or SCAN_ADDRESS_FAIL with the count of results seen when
 * the timeout fires mid-scan. Scans start and stop on the "BLE_SCAN" pool handler, using the LE
 * scanner from API 21 and startLeScan below it. The timeout runs on a Handler bound to the
 * constructing thread. The timeout comes from SharedPreferences, defaults to 10 seconds and
 * stretches to a slow match's elapsed time up to 20 seconds. Callers run doScan, then stopScan.
 */
package cn.belvatix.android.thermometer.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.ble.utils.ScanInfoUtils;

import com.basic.thread.LollypopHandler;
import com.basic.thread.LollypopThreadPool;
import com.basic.util.ClsUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Deprecated
class BleScanConnect {
    /**
     * Static, so every instance shares it. While any instance is scanning, doScan on another only
     * arms its own timeout and returns.
     */
    private static boolean isScanning;
    private static final int SCAN_TIMEOUT = 10 * 1000;
    private static final String BLE_SCAN_CONNECT_TIMEOUT = "BLE_SCAN_CONNECT_TIMEOUT";

    private final LollypopHandler threadHandler;
    /**
     * Created with the constructing thread's Looper, so that thread needs one, and the timeout
     * runnable runs there.
     */
    private final Handler scanHandler = new Handler();

    private BleCallback scanCallback;
    private BluetoothAdapter bluetoothAdapter;
    private Context context;
    private ScanCallback bleScanCallback;
    private String address;
    private byte[] scanRecord;
    /**
     * Counts every result delivered while scanning, matching or not. doScan resets it, and it is
     * reported with SCAN_ADDRESS_FAIL.
     */
    private int deviceCount;
    private long currentTime;

    BleScanConnect(Context context, BluetoothAdapter bluetoothAdapter) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        threadHandler = LollypopThreadPool.getInstance().get("BLE_SCAN");
    }

    void setTimeout() {
        scanHandler.postDelayed(scanRunnable, getTimeout(context));
    }

    /**
     * The timeout is armed before the early returns. A caller that hits an ongoing scan still gets
     * SCAN_ADDRESS_FAIL once the timeout elapses and a scan is still flagged; a disabled adapter
     * gets SCAN_ADDRESS_FAIL at once.
     */
    void doScan(final BleCallback callback, String bleAddress) {
        this.scanCallback = callback;
        this.address = bleAddress;
        setTimeout();
        if (isScanning) {
            Logger.w("ble scan connect is scanning, directly return");
            return;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            scanHandler.removeCallbacks(scanRunnable);
            callback.callback(BleCallback.BleStatus.SCAN_ADDRESS_FAIL, 0);
            return;
        }
        Logger.i("ble scan connect begin scan " + address);
        // The flag is set before the start is posted, so results are accepted as soon as the
        // scanner delivers them and a second doScan is turned away.
        isScanning = true;
        deviceCount = 0;
        currentTime = System.currentTimeMillis();
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        new ScanFilter.Builder().setDeviceAddress(address)
                                .build();
                    } catch (IllegalArgumentException e) {
                        Logger.w("ble scan connect invalid address " + address);
                    }
                    // The filter list is empty, so the scanner reports every advertiser and
                    // handlerResult does the address match.
                    List<android.bluetooth.le.ScanFilter> filters = new ArrayList<>();
                    bleScanCallback = new ScanCallback() {
                        @TargetApi(21)
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            handlerResult(result.getDevice(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
                        }

                        @TargetApi(21)
                        @Override
                        public void onBatchScanResults(List<ScanResult> results) {
                            // Batched results are only logged; no address match is made on them.
                            for (ScanResult sr : results) {
                                Logger.d("ble scan connect Result - Results : " + sr.toString());
                            }
                        }

                        @Override
                        public void onScanFailed(int errorCode) {
                            // A failed start is only logged. isScanning stays true, so the caller
                            // hears of it through the SCAN_ADDRESS_FAIL timeout.
                            Logger.i("Scan Failed Error Code: " + errorCode);
                        }
                    };
                    ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                    bluetoothAdapter.getBluetoothLeScanner()
                            .startScan(filters, settings, bleScanCallback);
                }else{
                    boolean result = bluetoothAdapter.startLeScan(leScanCallback);
                    Logger.i("ble scan connect  connect \uFF1A " + result);
                }
            }
        });
    }

    void stopScan() {
        if (!isScanning) {
            return;
        }
        Logger.i("ble scan connect stopScan");
        scanHandler.removeCallbacks(scanRunnable);
        isScanning = false;
        threadHandler.post(runnable);
    }

    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScanning) {
                Logger.i("ble scan connect scan fail timeout after " + getTimeout(context) + ", deviceCount = " + deviceCount);
                scanHandler.removeCallbacks(scanRunnable);
                // isScanning is not cleared here, so the radio scan keeps running until stopScan
                // is called.
                scanCallback.callback(BleCallback.BleStatus.SCAN_ADDRESS_FAIL, deviceCount);
            }
        }
    };

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= 21) {
                if(bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null && bleScanCallback != null){
                    try {
                        // Exceptions from stopScan are printed and swallowed, so the posted stop
                        // task never throws on the pool thread.
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(bleScanCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        }
    };

    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    handlerResult(device, scanRecord);
                }
            };

    private void handlerResult(final BluetoothDevice device, final byte[] scanRecord) {
        // Results that arrive after stopScan cleared the flag are dropped before they are counted.
        if (!isScanning) {
            return;
        }
        deviceCount ++;
        // An empty or null address never matches, so such a scan ends only by timeout or stopScan.
        if(TextUtils.isEmpty(address) || !address.equals(device.getAddress())){
            return;
        }
        this.scanRecord = scanRecord;
        ScanInfoUtils.setVersionFlag(context, scanRecord);
        Logger.d("ble scan connect find devices : " + (scanRecord == null ? "" : ClsUtil.Bytes2HexString(scanRecord)));
        // The time since doScan becomes the stored timeout when it is longer than the current one
        // but at most 20 s. With the default 10000 ms, a match after 13500 ms stores 13500, while
        // a match after 25000 ms leaves 10000. currentTime is set only in doScan, so later matches
        // in the same scan are also measured from its start.
        if (currentTime > 0) {

            int dis = (int) (System.currentTimeMillis() - currentTime);
            if (dis > getTimeout(context) && dis <= 20 * 1000)
                setTimeout(context, dis);

        }

        scanCallback.callback(BleCallback.BleStatus.SCAN_ADDRESS_SUC, device);
        // The timeout is re-armed after each match, so a scan still running when it elapses also
        // reports SCAN_ADDRESS_FAIL. stopScan removes it.
        scanHandler.removeCallbacks(scanRunnable);
        setTimeout();
    }

    byte[] getScanRecord() {
        return scanRecord;
    }



    boolean isScanning() {
        return isScanning;
    }

    private void setTimeout(Context context, int million) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(BLE_SCAN_CONNECT_TIMEOUT, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(BLE_SCAN_CONNECT_TIMEOUT, million);

        editor.apply();
    }

    /**
     * The preferences file and the key share one name. The value is in milliseconds and is read on
     * every use, so a stored change takes effect at the next setTimeout.
     */
    private int getTimeout(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(BLE_SCAN_CONNECT_TIMEOUT, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(BLE_SCAN_CONNECT_TIMEOUT, SCAN_TIMEOUT);
    }

}
