/*
 * Drives the pairing screen for the GROWP device type on top of the shared scan, connect and
 * timeout flow inherited from BindSearchDeviceActivity. onCreate fixes the device type and builds
 * the views, then the base initBind registers the callback, picks the searching or success view
 * and starts scanning. The base class calls back into showBinding, showBindSuc and fail as the
 * connection changes. Success plays the animations, then after two seconds records an event, opens
 * the guide the first time, and finishes. Failure tears the device down and opens the no-device
 * screen for a result, which the base onActivityResult handles.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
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
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.view.activity.bind.base.BindSearchDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideGrowpActivity;
import cn.belvatix.android.smarthermo.view.widgets.LoadingSurface;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.CommonUtil;
import com.orhanobut.logger.Logger;

public class BindSearchDeviceGrowpActivity extends BindSearchDeviceActivity {
    /**
     * Has the same value as the base constant, so the base onActivityResult request-code check
     * matches the request started in fail().
     */
    public static final int DEVICE_SEARCH_RESULT = 456;

    private LoadingSurface deviceBindLoading;

    private ImageView deviceBindOk;

    private ViewGroup bindDeviceSearchingContainer;
    private ViewGroup bindDeviceBindingContainer;
    private ViewGroup bindDeviceOkContainer;

    private TextView searchTxt;
    /**
     * Stays null until showBindSuc runs; onBackPressed checks it before cancelling the delayed
     * bindSuccess.
     */
    private Handler handler;

    private Animation moveIn;
    private Animation alphaIn;
    private Animation alphaOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_search_device_weight);
        // Must come before initBind, because initBind looks up the BLE device by this type.
        setDeviceType(DeviceType.GROWP);

        initView();
        initBind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loader is stopped while paused and restarted in onResume.
        deviceBindLoading.setRunning(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceBindLoading.setRunning(true);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        deviceBindLoading = (LoadingSurface) findViewById(R.id.deviceBindLoading);
        deviceBindLoading.setZOrderOnTop(true);

        int innerWidth = DisplayUtil.dip2px(context, 80.0F);

        Bitmap innerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_pic_growp_loading);
        // The decoded drawable is scaled to a square whose side is 80 dp, as converted by
        // DisplayUtil, before it becomes the loader's inner image.
        deviceBindLoading.setInnerBitmap(Bitmap.createScaledBitmap(innerBitmap, innerWidth, innerWidth, true));
        deviceBindLoading.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        deviceBindOk = (ImageView) findViewById(R.id.deviceBindOk);

        Button bindDeviceOkBtn = (Button) findViewById(R.id.bindDeviceOkBtn);
        // Hidden here, so success normally leaves through the delayed post in showBindSuc; the
        // fast double-click check keeps repeated taps from running bindSuccess twice.
        bindDeviceOkBtn.setVisibility(View.GONE);
        bindDeviceOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastDoubleClick()) {
                    bindSuccess();
                }
            }
        });

        bindDeviceSearchingContainer = (ViewGroup) findViewById(R.id.bindDeviceSearchingContainer);
        bindDeviceBindingContainer = (ViewGroup) findViewById(R.id.bindDeviceBindingContainer);
        bindDeviceOkContainer = (ViewGroup) findViewById(R.id.bindDeviceOkContainer);

        searchTxt = (TextView) findViewById(R.id.bindDeviceSearching);

        LinearInterpolator lin = new LinearInterpolator();

        moveIn = AnimationUtils.loadAnimation(this, R.anim.device_bind_move_in);
        // A linear interpolator makes the move animations run at constant speed.
        moveIn.setInterpolator(lin);
        Animation moveOut = AnimationUtils.loadAnimation(this, R.anim.device_bind_move_out);
        moveOut.setInterpolator(lin);

        alphaIn = AnimationUtils.loadAnimation(this, R.anim.device_bind_alpha_in);
        alphaOut = AnimationUtils.loadAnimation(this, R.anim.device_bind_alpha_out);
    }

    @Override
    protected void showBinding() {
        // Clearing every state first leaves only the loader and the searching text visible,
        // whichever view was shown before, for example on a retry through onActivityResult.
        hideAll();

        deviceBindLoading.setVisibility(View.VISIBLE);
        deviceBindLoading.setRunning(true);

        bindDeviceSearchingContainer.setVisibility(View.VISIBLE);
        searchTxt.setText(getString(R.string.earmo_search_growp));
    }

    @Override
    protected void showBindSuc() {
        deviceBindLoading.setRunning(false);
        deviceBindLoading.setVisibility(View.GONE);

        // The searching view is hidden without animation, the binding container fades out, the
        // check image moves in, and the ok container fades in.
        bindDeviceSearchingContainer.clearAnimation();
        bindDeviceSearchingContainer.setVisibility(View.GONE);

        bindDeviceBindingContainer.startAnimation(alphaOut);

        deviceBindOk.setVisibility(View.VISIBLE);
        deviceBindOk.startAnimation(moveIn);
        bindDeviceOkContainer.setVisibility(View.VISIBLE);
        bindDeviceOkContainer.startAnimation(alphaIn);

        // The handler is kept in a field so that onBackPressed can cancel the pending call. The
        // 2000 ms delay gives the success animations time to play before the screen closes.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindSuccess();
            }
        }, 2000L);
    }

    private void hideAll() {
        // Animations are cleared before hiding, so no animation from an earlier state keeps
        // running on a view this method makes GONE.
        deviceBindOk.clearAnimation();
        bindDeviceBindingContainer.clearAnimation();
        bindDeviceOkContainer.clearAnimation();
        bindDeviceSearchingContainer.clearAnimation();

        deviceBindLoading.setRunning(false);
        deviceBindLoading.setVisibility(View.GONE);

        deviceBindOk.setVisibility(View.GONE);

        bindDeviceBindingContainer.setVisibility(View.GONE);
        bindDeviceOkContainer.setVisibility(View.GONE);
        bindDeviceSearchingContainer.setVisibility(View.GONE);
    }

    protected void bindSuccess() {
        BelvatixStatistics.onEvent("PairedGrowpSuccessful");

        // finish() runs in both branches, so this screen closes whether or not the guide is opened
        // on top.
        if (!isGuideShowed(context)) {
            Intent intent = new Intent(context, GuideGrowpActivity.class);
            intent.putExtra("GROWP_SHOW_BACK", false);
            context.startActivity(intent);
        }

        finish();
    }

    private boolean isGuideShowed(Context context) {
        // The preferences file and the key share the name GROWP_GUIDE_SHOWED. The false default
        // means the guide opens until something stores true there.
        SharedPreferences preferences = context.getSharedPreferences("GROWP_GUIDE_SHOWED", Context.MODE_PRIVATE);
        return preferences.getBoolean("GROWP_GUIDE_SHOWED", false);
    }

    @Override
    protected void fail() {
        Logger.i("ble bind failed！！！");

        // Cancelling the 50 s timer keeps it from running timeout() or fail() again while the
        // no-device screen is open. The result of that screen arrives in the base
        // onActivityResult.
        scanHandler.removeCallbacks(scanRunnable);

        deviceBindLoading.setRunning(false);

        bleDevice.destroy();

        Intent intent = new Intent(this, BindNoDeviceGrowpActivity.class);
        startActivityForResult(intent, DEVICE_SEARCH_RESULT);
    }

    @Override
    public void onBackPressed() {
        // Cancels a pending delayed bindSuccess, so it cannot open the guide after the user has
        // left.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The scan timer, loader and device are torn down only when no connection exists; a
        // connected device is left intact.
        if (!bleDevice.isConnected()) {
            scanHandler.removeCallbacks(scanRunnable);

            deviceBindLoading.setRunning(false);

            bleDevice.destroy();
        }
        super.onBackPressed();
    }
}
