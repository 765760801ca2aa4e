/*
 * Tells the user that a phone number has no account and starts registration from the register
 * button. Without a third-party TempUser it opens phone registration directly. With one, it first
 * has a verification code sent and then opens the bind-and-set-password screen, passing the code,
 * number and TempUser along.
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
import cn.belvatix.android.signup.ui.third.phone.BindPhoneSetPasswordActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

public class PhoneNoRegisterActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvPhone;
    private long phone;
    private int code;
    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_phone_no_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tvPhone = (TextView) findViewById(R.id.tv_phone);
    }

    private void initData() {
        code = getIntent().getIntExtra("code", -1);
        phone = getIntent().getLongExtra("account", -1);
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
        // Unlike PhoneExistActivity, this screen shows the number even when the extra is missing,
        // in which case the text reads -1.
        tvPhone.setText(String.valueOf(phone));
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_register) { // 点击注册
            if (tempUser == null) {
                Intent intent = new Intent(context, RegisterPhoneActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", phone);
                startActivity(intent);
            } else {
                // Only the bind path sends a verification code here. On success the next screen
                // gets the same "code" and "account" keys plus "tempUser"; on failure obj is
                // toasted and the user stays on this screen.
                UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code, phone, new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        if (result) {
                            Intent intent = new Intent(context, BindPhoneSetPasswordActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("account", phone);
                            intent.putExtra("tempUser", tempUser);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

}
