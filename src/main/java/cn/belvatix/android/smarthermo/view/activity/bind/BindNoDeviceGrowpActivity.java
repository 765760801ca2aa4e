/*
 * Failure screen for the GROWP device after a search finds nothing. Pressing retry asks the BLE
 * singleton for the GROWP device and starts a scan. The screen then closes with RESULT_OK for the
 * activity that opened it.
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

public class BindNoDeviceGrowpActivity extends SmarthermoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_no_device_weight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.bind_fail));

        TextView button = (TextView) findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that come too quickly are ignored, so one retry does not start two
                // scans.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                // Each of the four exception types is caught separately but handled the same way,
                // by printing the stack trace. As a result retry() runs whether or not the scan
                // could start.
                try {
                    BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP).scan();
                } catch (NoDeviceExistException e) {
                    e.printStackTrace();
                } catch (NotSupportBleException e) {
                    e.printStackTrace();
                } catch (NoPermissionException e) {
                    e.printStackTrace();
                } catch (NotEnableBleException e) {
                    e.printStackTrace();
                }
                retry();
            }
        });
	}

    private void retry() {
        // RESULT_OK is set before finishing; without it the caller would see a canceled result.
        setResult(RESULT_OK);
        finish();
    }

}
