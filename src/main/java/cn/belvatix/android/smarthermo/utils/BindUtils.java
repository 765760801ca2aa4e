/*
 * Shows the blocking prompts needed before Bluetooth work: a location-permission dialog, a
 * Bluetooth-enable dialog and a location-services dialog. Each one hands the user's choice to
 * BelvatixBLE or PermissionRequestManager. Only the permission dialog reports back to its caller,
 * through a Callback, and only after permission is granted; the other two report nothing.
 */
package cn.belvatix.android.smarthermo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;

import com.basic.controller.PermissionRequestManager;
import com.basic.util.Callback;

public class BindUtils {

	/**
	 * Non-cancelable and with only a positive button, so the user can leave only through the
	 * permission request. cb runs with true only when both location permissions are granted; on
	 * refusal the app's system settings page opens instead and cb is not called.
	 */
	public static void showNoPermissionDialog(final Activity activity, final Callback cb) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false).setMessage(activity.getString(R.string.remind_open_location_permission_android));
		builder.setPositiveButton(R.string.common_go_to_allow, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 检查权限
				PermissionRequestManager.getInstance().checkAndRequestPermissions(activity, new Callback() {
					@Override
					public void doCallback(Boolean result, Object obj) {
						if (!result) {
							// Refusal is not passed to cb, so a caller waiting on cb to retry does
							// nothing until the dialog is shown again.
							BelvatixBLE.getInstance().gotoSettings(activity, "cn.belvatix.android.thermometer");
						} else {
							cb.doCallback(true, obj);
						}
					}
				}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
			}
		});

		builder.show();
	}

	public static void showRequestBleEnableDialog(final Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage(R.string.earmo_please_open_bluetooth_to_connect).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_go_to_allow, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				BelvatixBLE.getInstance().enableBle(activity);
			}
		}).create();

		// Button views exist only once the dialog is shown, so the cancel button is recolored here
		// and not on the builder; the null check covers a dialog without that button.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Button btnNegative = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
				if (btnNegative != null) {
					btnNegative.setTextColor(activity.getResources().getColor(R.color.black_transparent_53));
				}
			}
		});

		dialog.show();
	}

	public static void showOpenGpsDialog(final Activity activity) {
		// Cancel only dismisses the dialog; confirm hands the activity to BelvatixBLE to open the
		// location-services setting.
		AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage(R.string.remind_open_gps_permission_android).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				BelvatixBLE.getInstance().gotoGPSSetting(activity);
			}
		}).create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Button btnNegative = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
				if (btnNegative != null) {
					btnNegative.setTextColor(activity.getResources().getColor(R.color.black_transparent_53));
				}
			}
		});

		dialog.show();
	}
}
