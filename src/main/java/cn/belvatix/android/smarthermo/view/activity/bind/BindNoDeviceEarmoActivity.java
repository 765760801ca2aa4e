/*
 * Failure screen shown when no ear thermometer was found during a bind search. Its retry button
 * asks the BLE singleton for the SMARTTHERMO device and starts a scan. It then returns RESULT_OK
 * to the activity that started it for a result and closes. BindSearchDeviceEarmoActivity starts it
 * with request code DEVICE_SEARCH_RESULT.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NoPermissionException;
import cn.belvatix.android.thermometer.ble.exceptions.NotEnableBleException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.CommonUtil;

public class BindNoDeviceEarmoActivity extends SmarthermoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_no_device);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.bind_fail));

        TextView button = (TextView) findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                // Any of the four BLE errors (no device, no BLE support, no permission, BLE not
                // enabled) is only logged, so a scan that fails to start still reports RESULT_OK
                // below.
                try {
                    BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO).scan();
                } catch (NoDeviceExistException | NotSupportBleException e) {
                    e.printStackTrace();
                } catch (NoPermissionException | NotEnableBleException e) {
                    e.printStackTrace();
                }
                retry();
            }
        });
	}

    private void retry() {
        // The result is set before finish, so the caller receives RESULT_OK rather than a canceled
        // result.
        setResult(RESULT_OK);
        finish();
    }

}
