/*
 * Shows the screen that waits for a Bluetooth connection to the SMARTTHERMO device and closes
 * itself once connected. onCreate looks up the device and registers a callback. If the device is
 * already connected it shows success at once; otherwise showBinding starts a 40 s timeout. A
 * CONNECTED callback cancels the timeout and shows success, which finishes the activity 2 s later.
 * If the timeout fires first, connectingRunnable checks the connection once more and otherwise
 * opens ConnectFailActivity. A RESULT_OK from that screen restarts the search and its timeout; any
 * other result closes this screen.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.LoadingSurface;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.CommonUtil;

public class ConnectDeviceActivity extends SmarthermoBaseActivity {

    /**
     * 40 * 1000 = 40,000 ms, the longest wait before the search is treated as failed.
     */
    private static final int CONNECTING_TIMEOUT = 40 * 1000;
    private final Handler connectingHandler = new Handler();
    /**
     * Request code for ConnectFailActivity, matched again in onActivityResult.
     */
    public static final int DEVICE_SEARCH_RESULT = 456;

    /**
     * Rechecks isConnected before failing, so a connection made without a CONNECTED callback still
     * counts as success.
     */
    private final Runnable connectingRunnable = new Runnable() {
        @Override
        public void run() {
            if (bleDevice.isConnected()) {
                showBindSuc();
            } else {
                fail();
            }
        }
    };

    private ViewGroup bindDeviceSearchingContainer;
    private Animation moveIn;
    private Animation alphaIn;
    private Animation alphaOut;
    private ViewGroup bindDeviceBindingContainer;
    private LoadingSurface deviceBindLoading;
    private ImageView deviceBindOk;
    private ViewGroup bindDeviceOkContainer;
    private BelvatixBleDevice bleDevice;
    private TextView searchTxt;
    /**
     * Only CONNECTED is handled; all other statuses are ignored and leave the timeout running.
     */
    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            switch (state) {
                case CONNECTED:
                    // Cancelled first so the pending timeout cannot later call showBindSuc a
                    // second time or call fail.
                    cancelConnectingTimeout();
                    showBindSuc();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_search_device);
        // If the device lookup throws, the activity finishes before initView and registers no
        // callback, which is why onDestroy checks bleDevice for null.
        try {
            bleDevice = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
            bleDevice.registerBleCallback(bleCallback);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            finish();
            // The return is needed: initView and the isConnected check below would otherwise run
            // with bleDevice unset.
            return;
        }
        initView();
        if (bleDevice.isConnected()) {
            showBindSuc();
        } else {
            showBinding();
        }
    }

    private void setConnectingTimeout() {
        // Each showBinding posts a new timeout; cancelConnectingTimeout removes every pending post
        // of this runnable.
        connectingHandler.postDelayed(connectingRunnable, CONNECTING_TIMEOUT);
    }

    private void cancelConnectingTimeout() {
        connectingHandler.removeCallbacks(connectingRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout from opening ConnectFailActivity after this screen is gone.
        cancelConnectingTimeout();
        if (bleDevice != null) {
            bleDevice.unregisterBleCallback(bleCallback);
        }
    }

    private void initView() {
        deviceBindLoading = (LoadingSurface) findViewById(R.id.deviceBindLoading);
        deviceBindOk = (ImageView) findViewById(R.id.deviceBindOk);
        Button bindDeviceOkBtn = (Button) findViewById(R.id.bindDeviceOkBtn);
        // The OK button is hidden, so the screen normally closes through the 2 s auto-finish in
        // showBindSuc.
        bindDeviceOkBtn.setVisibility(View.GONE);
        bindDeviceOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that isFastDoubleClick reports as too quick.
                if (CommonUtil.isFastDoubleClick()) return;
                finish();
            }
        });
        bindDeviceSearchingContainer = (ViewGroup) findViewById(R.id.bindDeviceSearchingContainer);
        bindDeviceBindingContainer = (ViewGroup) findViewById(R.id.bindDeviceBindingContainer);
        bindDeviceOkContainer = (ViewGroup) findViewById(R.id.bindDeviceOkContainer);
        searchTxt = (TextView) findViewById(R.id.bindDeviceSearching);

        LinearInterpolator lin = new LinearInterpolator();
        moveIn = AnimationUtils.loadAnimation(this, R.anim.device_bind_move_in);
        moveIn.setInterpolator(lin);
        Animation moveOut = AnimationUtils.loadAnimation(this, R.anim.device_bind_move_out);
        moveOut.setInterpolator(lin);
        alphaIn = AnimationUtils.loadAnimation(this, R.anim.device_bind_alpha_in);
        alphaOut = AnimationUtils.loadAnimation(this, R.anim.device_bind_alpha_out);
    }

    /**
     * Starts from hideAll so that a retry from onActivityResult resets every panel before the
     * loading view and search text come back.
     */
    private void showBinding() {
        hideAll();
        deviceBindLoading.setVisibility(View.VISIBLE);
        bindDeviceSearchingContainer.setVisibility(View.VISIBLE);
        deviceBindLoading.setRunning(true);
        searchTxt.setText(getString(R.string.earmo_search_device));
        // The timeout is started here, so each retry gets a fresh 40 s window.
        setConnectingTimeout();
    }

    /**
     * Turns the searching state into the success state: it stops the loading view, fades the
     * binding container out, moves the OK icon in and fades in the OK container.
     */
    private void showBindSuc() {
        deviceBindLoading.setRunning(false);
        deviceBindLoading.clearAnimation();
        deviceBindLoading.setVisibility(View.GONE);
        bindDeviceSearchingContainer.clearAnimation();
        bindDeviceSearchingContainer.setVisibility(View.GONE);
        bindDeviceBindingContainer.startAnimation(alphaOut);
        deviceBindOk.setVisibility(View.VISIBLE);
        deviceBindOk.startAnimation(moveIn);
        bindDeviceOkContainer.setVisibility(View.VISIBLE);
        bindDeviceOkContainer.startAnimation(alphaIn);
        // The new Handler posts finish 2000 ms later, so the success state stays visible for 2 s
        // before the screen closes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * Stops the loading view, clears every running animation and hides all five views, so the
     * caller can then show only the views it needs.
     */
    private void hideAll() {
        deviceBindLoading.setRunning(false);
        deviceBindLoading.clearAnimation();
        deviceBindOk.clearAnimation();
        bindDeviceBindingContainer.clearAnimation();
        bindDeviceOkContainer.clearAnimation();
        bindDeviceSearchingContainer.clearAnimation();
        deviceBindLoading.setVisibility(View.GONE);
        deviceBindOk.setVisibility(View.GONE);
        bindDeviceBindingContainer.setVisibility(View.GONE);
        bindDeviceOkContainer.setVisibility(View.GONE);
        bindDeviceSearchingContainer.setVisibility(View.GONE);
    }

    private void fail() {
        Intent intent = new Intent(this, ConnectFailActivity.class);
        // Opened for a result so that onActivityResult can choose between retrying and closing.
        startActivityForResult(intent, DEVICE_SEARCH_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DEVICE_SEARCH_RESULT) {
            // RESULT_OK means retry: showBinding runs again and posts a new timeout.
            if (resultCode == RESULT_OK) {
                showBinding();
            } else {
                // Any other result, such as the user backing out, closes this screen too.
                finish();
            }
        }
    }
}
