/*
 * Search-and-bind screen for the ear thermometer, built on BindSearchDeviceActivity, which
 * supplies the scanHandler, scanRunnable and bleDevice used here. It sets the device type to
 * SMARTTHERMO before calling initBind and fills in the display hooks. showBinding shows the
 * spinner and searching text. showBindSuc plays the success animations and finishes two seconds
 * later. fail stops scanning and opens BindNoDeviceEarmoActivity for a result. On success a
 * one-time guide opens unless a preference records that it was already shown.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import cn.belvatix.android.smarthermo.view.activity.bind.base.BindSearchDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideEarmoActivity;
import cn.belvatix.android.smarthermo.view.widgets.LoadingSurface;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.CommonUtil;
import com.orhanobut.logger.Logger;

public class BindSearchDeviceEarmoActivity extends BindSearchDeviceActivity {

	/**
	 * Request code passed when starting the no-device screen, so its result can be matched.
	 */
	public static final int DEVICE_SEARCH_RESULT = 456;
	private TextView searchTxt;
	private LoadingSurface deviceBindLoading;
	private Animation moveIn,alphaIn,alphaOut;
	private ImageView deviceBindOk;
	private ViewGroup bindDeviceSearchingContainer,bindDeviceBindingContainer,bindDeviceOkContainer;
	/**
	 * Stays null until showBindSuc runs, which is why onBackPressed checks it before cancelling.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_search_device);
		setDeviceType(DeviceType.SMARTTHERMO);
		initView();
		initBind();
	}

	private void initView(){

		deviceBindLoading = (LoadingSurface) findViewById(R.id.deviceBindLoading);
		// The loading surface is drawn above the window with a translucent pixel format, so the
		// layout behind it shows through.
		deviceBindLoading.setZOrderOnTop(true);
		deviceBindLoading.getHolder().setFormat(PixelFormat.TRANSLUCENT);

		deviceBindOk = (ImageView)findViewById(R.id.deviceBindOk);

		Button bindDeviceOkBtn = (Button)findViewById(R.id.bindDeviceOkBtn);
		// The OK button starts hidden. When clicked it runs the same bindSuccess path as the timed
		// one, with double taps ignored.
		bindDeviceOkBtn.setVisibility(View.GONE);
		bindDeviceOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.isFastDoubleClick())
                    return;
                bindSuccess();
            }
        });

		bindDeviceSearchingContainer = (ViewGroup)findViewById(R.id.bindDeviceSearchingContainer);
		bindDeviceBindingContainer = (ViewGroup)findViewById(R.id.bindDeviceBindingContainer);
		bindDeviceOkContainer = (ViewGroup)findViewById(R.id.bindDeviceOkContainer);

		searchTxt = (TextView) findViewById(R.id.bindDeviceSearching);

		LinearInterpolator lin = new LinearInterpolator();

		moveIn = AnimationUtils.loadAnimation(BindSearchDeviceEarmoActivity.this, R.anim.device_bind_move_in);
		moveIn.setInterpolator(lin);

		Animation moveOut = AnimationUtils.loadAnimation(BindSearchDeviceEarmoActivity.this, R.anim.device_bind_move_out);
		moveOut.setInterpolator(lin);

		alphaIn = AnimationUtils.loadAnimation(BindSearchDeviceEarmoActivity.this, R.anim.device_bind_alpha_in);
		alphaOut = AnimationUtils.loadAnimation(BindSearchDeviceEarmoActivity.this, R.anim.device_bind_alpha_out);

	}

	@Override
	protected void showBinding(){
		// Every state view is reset first, so a repeated call leaves only the spinner and
		// searching text visible.
		hideAll();
		deviceBindLoading.setVisibility(View.VISIBLE);
		deviceBindLoading.setRunning(true);
		bindDeviceSearchingContainer.setVisibility(View.VISIBLE);
		searchTxt.setText(getString(R.string.earmo_search_device));
	}

	@Override
	protected void showBindSuc() {
		deviceBindLoading.setRunning(false);
		deviceBindLoading.setVisibility(View.GONE);
		bindDeviceSearchingContainer.clearAnimation();
		bindDeviceSearchingContainer.setVisibility(View.GONE);
		bindDeviceBindingContainer.startAnimation(alphaOut);
		deviceBindOk.setVisibility(View.VISIBLE);
		deviceBindOk.startAnimation(moveIn);
		bindDeviceOkContainer.setVisibility(View.VISIBLE);
		bindDeviceOkContainer.startAnimation(alphaIn);

        // The pending bindSuccess is posted to this handler so that leaving the screen early can
        // cancel it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindSuccess();
            }
        },2000);
	}

	/**
	 * Stops each animation and the spinner, then hides all four state views, returning the screen
	 * to a blank state.
	 */
	private void hideAll(){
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
		BelvatixStatistics.onEvent("PairedEarmoSuccessful");
		// The guide opens only while the EARMO_GUIDE_SHOWED flag reads false, and it is started
		// with EARMO_SHOW_BACK set to false. This screen finishes either way.
		if (!isGuideShowed(context)) {
			Intent intent = new Intent(context, GuideEarmoActivity.class);
			intent.putExtra("EARMO_SHOW_BACK",false);
			context.startActivity(intent);
		}
		finish();
	}

	private boolean isGuideShowed(Context context){
		// A missing preference file or key counts as not shown, because the default is false.
		SharedPreferences preferences = context.getSharedPreferences("EARMO_GUIDE_SHOWED", Context.MODE_PRIVATE);
		return preferences.getBoolean("EARMO_GUIDE_SHOWED", false);
	}

	@Override
	protected void fail() {
		Logger.i("ble bind failed！！！");
		// The scan runnable is removed and the device destroyed before the failure screen opens,
		// so the pending runnable does not fire while that screen is up.
		scanHandler.removeCallbacks(scanRunnable);
		deviceBindLoading.setRunning(false);
		bleDevice.destroy();
		Intent intent = new Intent(this, BindNoDeviceEarmoActivity.class);
		startActivityForResult(intent, DEVICE_SEARCH_RESULT);
	}

	@Override
	public void onBackPressed() {
        // Cancels a pending timed bindSuccess so it cannot finish this screen or open the guide
        // after back has been pressed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Scanning is stopped and the device destroyed only when no connection exists; a connected
        // device is left as it is.
        if(!bleDevice.isConnected()) {
            scanHandler.removeCallbacks(scanRunnable);
            deviceBindLoading.setRunning(false);
            bleDevice.destroy();
        }
		super.onBackPressed();
	}
}
