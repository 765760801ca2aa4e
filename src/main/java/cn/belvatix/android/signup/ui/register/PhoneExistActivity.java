/*
 * Shows a phone number that is already registered and offers either login or a password reset for
 * it. The country code and number come from the "code" and "account" extras. They are forwarded
 * under the same keys to the phone login screen, or to the phone reset screen after a verification
 * code is sent.
 */
package cn.belvatix.android.signup.ui.register;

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

public class PhoneExistActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvPhoneNumber;
    private int countryCode;
    private long phoneNumber;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_phone_exist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone);
    }

    private void initData() {
        // -1 marks a missing extra; the number is displayed only when present, but both values are
        // forwarded as read, including -1.
        countryCode = getIntent().getIntExtra("code", -1);
        phoneNumber = getIntent().getLongExtra("account", -1);
        if (phoneNumber != -1) {
            tvPhoneNumber.setText(String.valueOf(phoneNumber));
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_login) {  //登录
            Intent loginIntent = new Intent(context, LoginPhoneActivity.class);
            loginIntent.putExtra("code", countryCode);
            loginIntent.putExtra("account", phoneNumber);
            startActivity(loginIntent);
        } else if (clickId == R.id.tv_forget) {    //忘记密码
            // The verification code is requested before leaving, so the reset screen opens only
            // when sending succeeds; on failure the message in obj is toasted and the user stays
            // here.
            UserBusinessManager.getInstance().sendVerifyCodeForgetPassword(context, countryCode, phoneNumber, new com.basic.util.Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    hidePd();
                    if (result) {
                        Intent forgetIntent = new Intent(context, ForgetPasswordResetPhoneActivity.class);
                        forgetIntent.putExtra("code", countryCode);
                        forgetIntent.putExtra("account", phoneNumber);
                        startActivity(forgetIntent);
                    } else {
                        Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
