/*
 * Shown for an address that already has an account, it displays that address and offers two
 * actions, logging in or requesting a password-reset email. Both actions forward the "account" and
 * "tempUser" extras it received to the next screen.
 */
package cn.belvatix.android.signup.ui.third.email;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordResetEmailActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

import com.basic.util.Callback;

public class BindEmailExistActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvEmail;
    private Button btnLogin;
    private TempUser tempUser;

    /**
     * 邮箱号
     */
    private String email;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_bind_email_exist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tvEmail = findViewById(R.id.tv_email);
        btnLogin = findViewById(R.id.btn_login);
    }

    private void initData() {
        // The address comes from the "account" extra and is displayed unchanged in tvEmail.
        email = getIntent().getStringExtra("account");
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
        tvEmail.setText(email);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_forget) {
            forget();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Both extras travel on, so the login screen receives the third-party data along with the
        // address.
        Intent intent = new Intent(this.context, LoginEmailActivity.class);
        intent.putExtra("account", email);
        intent.putExtra("tempUser", tempUser);
        startActivity(intent);
    }

    /**
     * 忘记密码
     */
    private void forget() {

        // The progress dialog is hidden first in the callback, whatever the result. Only a true
        // result opens the reset screen; otherwise the text of obj is shown as a toast.
        showPd(getString(R.string.remind_please_wait));
        UserBusinessManager.getInstance().resetEmailPassword(context, email, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    Intent intent = new Intent(context, ForgetPasswordResetEmailActivity.class);
                    intent.putExtra("account", email);
                    intent.putExtra("tempUser", tempUser);
                    startActivity(intent);
                } else {
                    Toast.makeText(BindEmailExistActivity.this.context, obj.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
