/*
 * Shows an email address that is already registered and offers two ways on: open the email login
 * screen with the address prefilled, or request a password reset for it. The address arrives in
 * the "account" extra and is kept in email for both actions.
 */
package cn.belvatix.android.signup.ui.register;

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

/**
 * 邮箱已经存在
 */
public class EmailExistActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvEmail;
    private Button btnLogin;
    private String email;


    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_email_exist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tvEmail = (TextView) findViewById(R.id.tv_email);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }

    private void initData() {
        //获取传参
        email = getIntent().getStringExtra("account");
        // An absent extra makes email null; it is still forwarded unchanged by both actions.
        tvEmail.setText(email);
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_login) {    //登录
            login();
        } else if (clickId == R.id.tv_forget) {    //忘记密码
            forget();
        }
    }

    private void login() {
        Intent intent = new Intent(context, LoginEmailActivity.class);
        // LoginEmailActivity reads this "account" extra and fills its email field with it.
        intent.putExtra("account", email);
        startActivity(intent);
    }


    private void forget() {
        showPd(getString(R.string.remind_please_wait));
        // The reset request is sent first. The reset screen opens with the same address only when
        // the request succeeds; otherwise the message in obj is toasted. The progress dialog is
        // hidden before either outcome.
        UserBusinessManager.getInstance().resetEmailPassword(context, email, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    Intent intent = new Intent(context, ForgetPasswordResetEmailActivity.class);
                    intent.putExtra("account", email);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
