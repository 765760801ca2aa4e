/*
 * Starts BLE scanning and connecting for a device and turns the library's exceptions into the
 * dialogs from BindUtils. It also decides whether a firmware upgrade is due by combining a
 * per-user check with a per-device firmware-version check.
 */
package cn.belvatix.android.smarthermo.utils;

import android.app.Activity;
import android.content.Context;

import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoPermissionException;
import cn.belvatix.android.thermometer.ble.exceptions.NotEnableBleException;
import cn.belvatix.android.thermometer.business.BelvatixUpgrade;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.Callback;

public class BleUtils {

	/**
	 * After a missing-permission failure, the scan is retried only once the permission dialog
	 * reports a grant. A disabled-Bluetooth failure shows the enable dialog without retrying, so
	 * the caller must start the scan again.
	 */
	public static void startScan(final Activity context, final BelvatixBleDevice bleDevice) {
		try {

			bleDevice.scan();

		} catch (NoPermissionException e) {
			//说明没有打开位置权限,弹出提示框引导用户到系统设置界面打开
			BindUtils.showNoPermissionDialog(context, new Callback() {
				@Override
				public void doCallback(Boolean result, Object obj) {
					startScan(context, bleDevice);
				}
			});
		} catch (NotEnableBleException e) {
			//说明蓝牙未打开，弹出提示框引导用户到系统设置界面打开
			BindUtils.showRequestBleEnableDialog(context);
		}
	}

	public static void startConnect(Activity context, DeviceType deviceType, BelvatixBleDevice bleDevice) {
		// A null or already connected device makes this a no-op, so repeated calls do not start a
		// second connection.
		if (bleDevice == null || bleDevice.isConnected()) {
			return;
		}

		try {
			bleDevice.connect(EoDeviceManager.getInstance().getAddress(deviceType, context));

		} catch (NotEnableBleException e) {
			//说明蓝牙未打开，弹出提示框引导用户到系统设置界面打开
			BindUtils.showRequestBleEnableDialog(context);
		}

	}

	public static boolean needOTA(Context context, DeviceType deviceType, String firmwareVersion) {

		//true表示对设备升级有效
		boolean bValidChecking = BelvatixUpgrade.needFirmwareUpgrade(context, UserBusinessManager.getInstance().getUserId());
		// Returns true only when both the user-level upgrade check and BelvatixBLE's check for
		// this device type and firmware version pass; the second check is skipped when the first
		// fails.
		if (bValidChecking) {
			if (BelvatixBLE.getInstance().needOTA(context, deviceType, firmwareVersion)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
