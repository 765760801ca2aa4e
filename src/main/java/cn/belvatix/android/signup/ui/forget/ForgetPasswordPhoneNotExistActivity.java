/*
 * Shows a phone number the server reported as unregistered and offers a register action. initData
 * reads "code", "account" (a long) and "tempUser" from the intent and displays the number. On the
 * register button, a null tempUser opens phone registration with the code and number; otherwise it
 * requests a phone verification code and, on success, opens the bind-phone password screen
 * carrying all three values.
 */
package cn.belvatix.android.signup.ui.forget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.register.RegisterPhoneActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneSetPasswordActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

public class ForgetPasswordPhoneNotExistActivity extends SignupBaseActivity implements View.OnClickListener {

    private TextView tvPhone;

    /**
     * Both default to -1 when their extras are missing and are forwarded as read in either branch.
     */
    private int code;
    private long phone;

    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_phone_not_exist;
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

        // Shown as plain digits, for example 12345 becomes "12345".
        tvPhone.setText(String.valueOf(phone));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            // The tempUser extra selects the path: without it, plain registration; with it,
            // binding this phone to that temporary user.
            if (tempUser == null) {
                Intent intent = new Intent(context, RegisterPhoneActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", phone);
                startActivity(intent);
            } else {
                UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code, phone, new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        // The dialog is hidden before the result is examined, so both outcomes
                        // leave it closed; a failure shows obj's text as a toast.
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
