/*
 * Runs a firmware update on a Bluetooth thermometer and shows its progress. onCreate takes the
 * device type from the intent, registers bleCallback on that device and calls start. start
 * downloads firmware through DeviceManager and hands the stream to doOta. The device then reports
 * START_OTA, PROGRESS_OTA, END_OTA or OPERATE_FAIL through bleCallback, which drives the progress
 * ring, the result image and the retry button. The canBack flag is false from start until a
 * success or failure screen is shown, and onBackPressed refuses to leave while it is false.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.loading.LoadingImageViewCoverManual;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;

import java.io.InputStream;

public class OtaActivity  extends SmarthermoBaseActivity {

    /**
     * Intent extra key holding a DeviceType; when the extra is absent, deviceType keeps
     * SMARTTHERMO.
     */
    public static String DEVICE_TYPE = "DEVICE_TYPE";

    private DeviceType deviceType = DeviceType.SMARTTHERMO;

    private BelvatixBleDevice bleDevice;

    private TextView progressText;
    private TextView progressTextPercent;
    private ImageView imgSuc;
    private ImageView imgError;
    private ViewGroup otaProgress;
    private TextView txt;
    private LoadingImageViewCoverManual loading;
    private Button retry;
    private boolean canBack;
    private Handler handler;
    /**
     * Device events arrive here. START_OTA hides the toolbar up arrow, and END_OTA or OPERATE_FAIL
     * brings it back; any other state is ignored.
     */
    private final BleCallback bleCallback = new BleCallback() {

        @Override
        public void callback(BleStatus state, Object object) {
            switch(state) {
                case START_OTA:
                    // Progress starts at 1 rather than 0 because showProgress drops any value of
                    // zero or less.
                    showProgress(1);
                    hideBackButton();
                    break;
                case PROGRESS_OTA:
                    // object is cast straight to int, so a PROGRESS_OTA event must carry an
                    // Integer.
                    showProgress((int)object);
                    break;
                case END_OTA:
                    showBackButton();
                    setSuc();
                    break;
                case OPERATE_FAIL:
                    showBackButton();
                    setFail();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.earmo_firmware_update));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        DeviceType otaType = (DeviceType)bundle.get(DEVICE_TYPE);
        if(otaType != null){
            deviceType = otaType;
        }
        // If the device cannot be obtained the activity closes before initView, so the other
        // methods can assume bleDevice and the views are set.
        try {
            bleDevice = BelvatixBLE.getInstance().getBleDevice(deviceType);
            bleDevice.registerBleCallback(bleCallback);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            finish();
            return;
        }

        initView();

        start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(bleDevice != null){
            bleDevice.unregisterBleCallback(bleCallback);
        }
        if(handler != null){
            // Removing all messages cancels a pending showSuc, so it cannot touch views after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void hideBackButton(){
        if(getSupportActionBar() !=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    private void showBackButton(){
        if(getSupportActionBar() !=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView(){
        progressText = (TextView) findViewById(R.id.ota_progress_txt);
        progressTextPercent = (TextView) findViewById(R.id.ota_progress_persent);
        imgSuc = (ImageView) findViewById(R.id.ota_img_suc);
        imgError = (ImageView) findViewById(R.id.ota_img_error);
        otaProgress = (ViewGroup)findViewById(R.id.ota_progress);
        txt = (TextView) findViewById(R.id.ota_txt);
        loading = (LoadingImageViewCoverManual)findViewById(R.id.ota_circle_white);
        retry = (Button)findViewById(R.id.retry);

        // Retry runs the whole start sequence again, including the download; isFastDoubleClick
        // discards rapid repeat taps.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                start();
            }
        });
    }

    /**
     * Resets the screen for a new attempt. clearAnimation matters because hideOtaProgress and
     * showImg leave their views in their final animated state; without it otaProgress would stay
     * faded out on a retry.
     */
    private void startView(){
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0");

        retry.setVisibility(View.GONE);

        txt.setVisibility(View.VISIBLE);
        txt.setText(R.string.remind_device_is_updating);

        imgSuc.clearAnimation();
        imgSuc.setVisibility(View.GONE);

        imgError.clearAnimation();
        imgError.setVisibility(View.GONE);

        otaProgress.clearAnimation();
        otaProgress.setVisibility(View.VISIBLE);
    }

    private void start(){
        // Checked on every start, retries included; a lost connection shows a message and ends the
        // screen instead of downloading.
        if (!bleDevice.isConnected()) {
            Toast.makeText(this, R.string.earmo_connection_fail_content, Toast.LENGTH_LONG).show();

            finish();
            return;
        }

        startView();

        loading.start(90f,0f,0.5f);

        // Back is blocked from here until setFail or showSuc calls connectEnd.
        canBack = false;
        DeviceManager.getInstance().getFirmwareFromServer(this, deviceType, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                // The OTA begins only when the download reports success. A failed download shows
                // the failure and its retry.
                if(result){
                    bleDevice.doOta((InputStream) obj);
                }else{
                    setFail();
                }
            }
        });

    }

    private void showProgress(int progress){
        // Zero and negative values are filtered, so the "0" set by startView stays until real
        // progress arrives; for example, 37 sets the text to "37" and the ring percent to 37.
        if(progress <= 0){
            return;
        }

        progressText.setText(String.valueOf(progress));
        loading.setPercent(progress);
    }

    private void setSuc(){
        txt.setText(R.string.remind_restarting_firmware);

        // The success screen waits 3000 ms. canBack stays false until showSuc runs, so the back
        // key is still refused during the wait. The handler is kept in a field so onDestroy can
        // cancel the post.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuc();
            }
        }, 3000);

    }

    private void setFail(){
        // Reached both from a failed download and from an OPERATE_FAIL event.
        txt.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);

        hideOtaProgress();
        showImg(false);

        connectEnd();

        // Measurement is resumed only if the link is still up.
        if(bleDevice.isConnected()){
            bleDevice.startMeasure();
        }
        Toast.makeText(this, R.string.earmo_connection_fail_content, Toast.LENGTH_LONG).show();
    }

    private void connectEnd(){
        canBack = true;
    }

    private void showSuc(){
        BelvatixStatistics.onEvent("UpgradeFirmware");
        txt.setText(R.string.earmo_firmware_update_succceed);
        txt.setVisibility(View.VISIBLE);

        retry.setVisibility(View.GONE);

        hideOtaProgress();
        showImg(true);

        connectEnd();
    }

    private void hideOtaProgress(){
        // Fades the progress group out over 300 ms. setFillAfter keeps it transparent afterward
        // while its visibility stays VISIBLE, which is why startView clears the animation.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(300);
        aa.setFillAfter(true);
        otaProgress.startAnimation(aa);
    }

    /**
     * flag true shows the success image and false the error image. Both are hidden first so that
     * only one is visible. The chosen image then fades in while scaling from 90% to 100% about its
     * centre over 500 ms.
     */
    private void showImg(boolean flag){
        imgSuc.setVisibility(View.GONE);
        imgError.setVisibility(View.GONE);

        ScaleAnimation sa = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  0.5f);
        sa.setDuration(500);
        sa.setFillAfter(true);

        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(500);
        aa.setFillAfter(true);

        // false lets the two animations keep their own interpolators instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(aa);
        set.addAnimation(sa);
        set.setFillAfter(true);

        if(flag){
            imgSuc.setVisibility(View.VISIBLE);
            imgSuc.startAnimation(set);
            loading.clear(360f);
        }else{
            imgError.setVisibility(View.VISIBLE);
            imgError.startAnimation(set);
            loading.clear(0f);
        }
    }

    @Override
    public void onBackPressed() {
        // While an attempt is running, the back key only shows a wait message.
        if(canBack){
            super.onBackPressed();
        }else{
            Toast.makeText(this, R.string.remind_please_wait, Toast.LENGTH_SHORT).show();
        }
    }
}
