/*
 * Entry screen for pairing the GROWP device, following the ear thermometer flow but without the
 * shop action or page statistics. A tap on pair logs a click event, asks the BLE singleton for the
 * GROWP device and replaces itself with BindGuideGrowpActivity. Deciding later acts as the back
 * key, and any message passed to handleMessage closes the screen.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.DeviceType;

import com.basic.thread.LollypopHandlerInterface;
import com.basic.util.CommonUtil;

public class BindDeviceGrowpActivity extends SmarthermoBaseActivity implements View.OnClickListener,LollypopHandlerInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.earmo_bind_growp));
        Button bindingNow = (Button) findViewById(R.id.bindingDeviceNow);
        TextView decideLater = (TextView) findViewById(R.id.decideLater);
        bindingNow.setOnClickListener(this);
        decideLater.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A second tap that arrives too soon after the first is ignored, which prevents a
        // duplicate guide screen.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bindingDeviceNow:
                BelvatixStatistics.onEvent("PageMyGrowp_ButtonPair_Click");
                bindDevice();
                break;
            case R.id.decideLater:
                clickDecideLater();
                break;
        }
    }

    private void clickDecideLater() {
        onBackPressed();
    }

    private void bindDevice(){
        // Lookup failures do not stop the flow. A missing device is only logged, missing BLE
        // support shows a toast, and the guide screen opens in every case.
        try {
            BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
        } catch (NoDeviceExistException e) {
            e.printStackTrace();
        } catch (NotSupportBleException e) {
            Toast.makeText(this, R.string.remind_not_support_ble_4, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(this, BindGuideGrowpActivity.class);
        startActivity(intent);
        // The screen closes after starting the guide, so pressing back there skips it.
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        finish();
    }
}
