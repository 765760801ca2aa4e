/*
 * Startup screen that decides where the user goes. It tries an automatic login; failure leads to
 * the index screen, and success fetches the user's details from the server. If the phone ID stored
 * on the server is neither this device's InstanceID nor the app's instance ID, a dialog forces a
 * logout and goes to the index; any other outcome, including a failed or empty response, goes
 * home. Both routes first request the location, save the country code on success, then start the
 * target screen after 500 ms and finish.
 */
package cn.belvatix.android.smarthermo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LocationController;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.UserDetailInfo;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.google.android.gms.iid.InstanceID;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends SmarthermoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BelvatixSignUp.autoLogin(this, new Callback() {
            @Override
            public void doCallback(Boolean isSuccess, Object obj) {
                if (isSuccess) {
                    autoLoginSuc();
                } else {
                    gotoIndex();
                }
            }
        });
    }

    private void autoLoginSuc() {
        UserBusinessManager.getInstance().getUserDetailInfoFromService(this, new ICallback<UserDetailInfo>() {
            @Override
            public void onResponse(UserDetailInfo body, Response response) {
                if (!response.isSuccessful()) {
                    gotoHome();
                    return;
                }
                // With no app info there is no stored phone ID to compare, so the user goes home.
                if (body.getUserAppInfo() == null) {
                    gotoHome();
                    return;
                }
                String deviceId = InstanceID.getInstance(SplashActivity.this).getId();
                String serverPhoneId = body.getUserAppInfo().getPhoneId();
                // A server phone ID matching either deviceId or sessionId counts as this phone,
                // and a blank one skips the check. Example: the server's " abc " trims to "abc";
                // with deviceId "xyz" and sessionId "abc" no dialog is shown.
                String sessionId = CommonUtil.getInstanceID(getApplicationContext());
                // Logged in on another phone: force a logout
                if (serverPhoneId != null && !TextUtils.isEmpty(serverPhoneId.trim())
                        && !TextUtils.isEmpty(deviceId) && !deviceId.equals(serverPhoneId.trim()) && !sessionId.equals(serverPhoneId.trim())) {
                    // Confirming logs out locally, then routes to the index, which includes the
                    // location request.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
                    dialog.setMessage(getString(R.string.common_force_logout))
                            .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                    gotoIndex();
                                }
                            }).show();
                } else {
                    gotoHome();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure does not block the user, who goes home just as when the check
                // cannot run.
                gotoHome();
            }
        });
    }

    private void logout() {
        UserBusinessManager.getInstance().logout(getApplicationContext());
    }

    private void gotoHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        getLocation(homeIntent);
    }

    private void gotoIndex() {
        Intent homeIntent = new Intent(this, IndexActivity.class);
        getLocation(homeIntent);
    }

    private void doDelay(final Intent intent) {
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer ends its thread after this one task; startActivity and
                // finish run on that timer thread, not the main thread.
                timer.cancel();
                startActivity(intent);
                finish();
            }
        };
        timer.schedule(timerTask, 500);
    }

    private void getLocation(final Intent intent) {
        // Stops routing once the activity is destroyed, so nothing starts from a screen that is
        // already gone.
        if (isDestroyed()) {
            return;
        }
        DeviceManager.getInstance().getLocation(this, new Callback() {
            @Override
            public void doCallback(Boolean isSuccess, Object obj) {
                if (isSuccess) {
                    // On success obj is the country code string.
                    String countryCode = (String) obj;
                    Logger.i("countryCode===" + countryCode);
                    LocationController.getInstance().saveLocation(countryCode);
                }
                // Runs whether or not the lookup succeeded, so a failed lookup only skips saving
                // the country code.
                doDelay(intent);
            }
        });
    }
}
