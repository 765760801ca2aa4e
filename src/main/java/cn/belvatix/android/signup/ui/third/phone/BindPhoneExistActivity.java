/*
 * Shown when the phone number already belongs to an account with no bind for this third-party
 * type. It displays the number and offers two routes: login, or password reset. Both routes
 * forward the country code, number and TempUser read from the incoming "code", "account" and
 * "tempUser" extras. The reset route first requests a verification code and opens
 * ForgetPasswordResetPhoneActivity only if that request succeeds.
 */
package cn.belvatix.android.signup.ui.third.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetPhoneActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

/**
 * User already existed UI
 */
public class BindPhoneExistActivity extends SignupBaseActivity implements View.OnClickListener {

    private TextView tvPhoneNumber;

    /**
     * Stays -1 when the "account" extra is missing. In that case the number view keeps its layout
     * text.
     */
    private long phoneNumber;

    /**
     * The -1 default is never checked here and is forwarded as-is in both routes.
     */
    private int countryCode;

    // Third-party user to bind
    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_phone_exist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into tvPhoneNumber.
        initView();
        initData();
    }

    private void initView() {
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone);
    }

    private void initData() {
        // Phone number passed by the caller
        countryCode = getIntent().getIntExtra("code", -1);
        phoneNumber = getIntent().getLongExtra("account", -1);
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
        if (phoneNumber != -1) {
            tvPhoneNumber.setText(String.valueOf(phoneNumber));
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // Login is opened without finishing this activity, so it stays on the back stack.
        if (clickId == R.id.btn_login) {
            // Go to Login.
            Intent loginIntent = new Intent(context, LoginPhoneActivity.class);
            loginIntent.putExtra("code", countryCode);
            loginIntent.putExtra("account", phoneNumber);
            loginIntent.putExtra("tempUser", tempUser);
            startActivity(loginIntent);
        } else if (clickId == R.id.tv_forget) { // forget password layout
            // The progress dialog is hidden first in the callback so both outcomes clear it. On
            // failure, data.toString() is shown, so the callback must pass a non-null message.
            showPd(getString(R.string.remind_please_wait));
            UserBusinessManager.getInstance().sendVerifyCodeForgetPassword(context, countryCode,
                    phoneNumber, new com.basic.util.Callback() {
                        @Override
                        public void doCallback(Boolean result, Object data) {
                            hidePd();
                            if (result) {
                                Intent intent = new Intent(context,
                                        ForgetPasswordResetPhoneActivity.class);
                                intent.putExtra("code", countryCode);
                                intent.putExtra("account", phoneNumber);
                                intent.putExtra("tempUser", tempUser);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, data.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    }
}
