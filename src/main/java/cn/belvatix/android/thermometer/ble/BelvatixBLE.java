/*
 * Holds one process-wide BLE entry point, created eagerly in a static block, that checks the
 * platform for Bluetooth LE and builds one device object per requested device type. init must run
 * before getBleDevice. It sets supportBLE only after the BluetoothManager, the adapter and the LE
 * feature check all pass, and until then getBleDevice throws NotSupportBleException. The other
 * methods open system screens with the request codes below, query GPS state, and hand firmware and
 * cached device-info work to the util classes.
 */
package cn.belvatix.android.thermometer.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import cn.belvatix.android.thermometer.ble.action.BleActionImpl;
import cn.belvatix.android.thermometer.ble.action.EarmoBleActionImpl;
import cn.belvatix.android.thermometer.ble.action.GrowpBleActionImpl;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.ble.utils.BatteryServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.ScanInfoUtils;
import cn.belvatix.be.model.DeviceType;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BelvatixBLE {

    /**
     * init fills this list and getBleDevice searches it in order. It is never cleared, so calling
     * init twice with the same type appends a second device while lookups keep returning the first
     * one.
     */
    private List<BelvatixBleDevice> deviceList = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult by enableBle, gotoSettings and
     * gotoGPSSetting, so the caller's onActivityResult can tell the three screens apart.
     */
    public static final int REQUEST_BLUETOOTH_CODE = 101;
    public static final int REQUEST_GOTO_SETTINGS_CODE = 201;
    public static final int REQUEST_OPEN_GPS_CODE = 301;

    private static BelvatixBLE instance;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Stays false until init passes every check, and getBleDevice tests it before searching.
     */
    private boolean supportBLE;

    static {
        instance = new BelvatixBLE();
    }

    private BelvatixBLE() {
    }

    public static BelvatixBLE getInstance() {
        return instance;
    }

    public void init(Context context, DeviceType... deviceTypes) {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Logger.i("ble Unable to initialize BluetoothManager.");
            return ;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.i("ble Unable to obtain a BluetoothAdapter.");
            return ;
        }

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Logger.i("ble not supported.");
            return ;
        }
        // The flag is set before the loop, so an empty deviceTypes list still marks BLE as
        // supported, and getBleDevice then throws NoDeviceExistException for every type.
        supportBLE = true;
        for (DeviceType deviceType : deviceTypes) {
            BelvatixBleDevice bleDevice = null ;
            // Each of the three known types gets the same device class with its own action
            // implementation. Any other type leaves bleDevice null and is skipped without a log
            // line.
            switch (deviceType) {
                case BASAL_THERMOMETER:
                    bleDevice = new BelvatixBleDeviceImpl(context, deviceType, new BleActionImpl());
                    // Only BASAL_THERMOMETER turns original data on; the other two turn it off
                    // explicitly.
                    bleDevice.setOriginalDataSwitcher(true);
                    break;
                case SMARTTHERMO:
                    bleDevice = new BelvatixBleDeviceImpl(context, deviceType, new EarmoBleActionImpl());
                    bleDevice.setOriginalDataSwitcher(false);
                    break;
                case GROWP:
                    bleDevice = new BelvatixBleDeviceImpl(context, deviceType, new GrowpBleActionImpl());
                    bleDevice.setOriginalDataSwitcher(false);
                    break;
                default:
                    break;
            }
            if (bleDevice != null) {
                Logger.i("ble init " + deviceType);
                deviceList.add(bleDevice);
            }

        }
    }

    /**
     * Returns the first device whose type matches by identity. The two exceptions separate "init
     * never passed its checks" from "this type was not requested in init".
     */
    public BelvatixBleDevice getBleDevice(DeviceType deviceType) throws NoDeviceExistException, NotSupportBleException {
        if (!supportBLE) {
            throw new NotSupportBleException();
        }
        for (BelvatixBleDevice device : deviceList) {
            if (device.getDeviceType() == deviceType) {
                return device;
            }
        }
        throw new NoDeviceExistException();
    }

    public void enableBle(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_CODE);
    }

    public void gotoSettings(Activity activity, String ssp) {
        Intent intent = new Intent();
        // This is the same action string as Settings.ACTION_APPLICATION_DETAILS_SETTINGS. ssp is a
        // package name, giving a "package:<ssp>" URI that opens that app's details page.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package",ssp, null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_GOTO_SETTINGS_CODE);
    }

    public boolean isOpenGPS(Context context) {
        // Below Android M, or when no LocationManager is returned, the method reports true. Only
        // the GPS provider is consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Logger.i("ble isOpenGPS : " + isOpen);
                return isOpen;
            }
        }
        return true;
    }

    public void gotoGPSSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, REQUEST_OPEN_GPS_CODE);
    }

    public void disableBle() {
        // Does nothing when init returned before obtaining an adapter.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.disable();
        }
    }

    public boolean needOTA(Context context, DeviceType type,String version) {
        return DeviceInformationServiceUtil.needOta(type, context, version);
    }

    /**
     * Reads the flag that BleScanConnect records through ScanInfoUtils.setVersionFlag on each
     * matching scan result.
     */
    @Deprecated
    public boolean isOldVersionFlag(Context context) {
        return ScanInfoUtils.isOldVersionFlag(context);
    }

    /**
     * Resets the firmware version, serial number and hardware version for the device's type to
     * empty strings, and its battery level to 0. No connection method of the device is called
     * here.
     */
    public void release(Context context, BelvatixBleDevice device){
        DeviceInformationServiceUtil.setFirmwareVersion(context, "", device.getDeviceType());
        BatteryServiceUtil.setBatteryLevel(context, 0, device.getDeviceType());
        DeviceInformationServiceUtil.setSN(context,"", device.getDeviceType());
        DeviceInformationServiceUtil.setHardwareVersion(context,"",device.getDeviceType());
    }
}
