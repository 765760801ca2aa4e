/*
 * Entry screen for pairing the ear thermometer. It shows an animated intro and offers three
 * actions. Pairing now logs a click event, asks the BLE singleton for the SMARTTHERMO device and
 * then replaces itself with BindGuideEarmoActivity. Buying opens a shop page chosen by location in
 * a web view, and deciding later behaves like the back key. Every resume reports a page view with
 * the current timestamp, and any message delivered through handleMessage closes the screen.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LocationController;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.DeviceType;

import com.basic.thread.LollypopHandlerInterface;
import com.basic.util.CommonUtil;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.TimeUtil;

public class BindDeviceEarmoActivity extends SmarthermoBaseActivity implements View.OnClickListener,LollypopHandlerInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.earmo_bind_earmo));
        ImageView gifImageView = (ImageView) findViewById(R.id.bindingDeviceGif);
        // The intro animation is passed to the image helper as a boxed drawable resource id.
        BelvatixImageUtils.loadGif(this,Integer.valueOf(R.drawable.bind_introduce),gifImageView);
        Button bindingNow = (Button) findViewById(R.id.bindingDeviceNow);
        Button goBuy = (Button) findViewById(R.id.goto_buy);
        TextView decideLater = (TextView) findViewById(R.id.decideLater);
        bindingNow.setOnClickListener(this);
        goBuy.setOnClickListener(this);
        decideLater.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelvatixStatistics.onPage("PagePair", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is dropped, so one tap cannot open
        // the guide or shop page twice.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bindingDeviceNow:
                BelvatixStatistics.onEvent("PageMyEarmo_ButtonPair_Click");
                bindDevice();
                break;
            case R.id.decideLater:
                clickDecideLater();
                break;
            case R.id.goto_buy:
                startWebPage();
                break;
        }
    }

    private void clickDecideLater() {
        onBackPressed();
    }

    private void bindDevice(){

        // A lookup that fails with NoDeviceExistException is only logged, and one that reports no
        // BLE support shows a short toast. In either case, and on success, the flow still moves on
        // to the guide screen.
        try {
            BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
        } catch (NoDeviceExistException e) {
            e.printStackTrace();
        } catch (NotSupportBleException e) {
            Toast.makeText(this, R.string.remind_not_support_ble_4, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(this, BindGuideEarmoActivity.class);
        startActivity(intent);
        // Finishing here takes this screen off the back stack, so backing out of the guide does
        // not return to it.
        finish();
    }

    private void startWebPage(){
        // The shop address comes from LocationController for the current context and is opened
        // under the localized buy title.
        String url = LocationController.getInstance().getLocationShopUrl(context);
        WebViewUtil.gotoWebView(context,getString(R.string.buy_femometer_web_title),url);
    }

    @Override
    public void handleMessage(Message msg) {
        finish();
    }
}
