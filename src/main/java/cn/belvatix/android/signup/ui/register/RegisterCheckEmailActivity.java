/*
 * Displays the email address passed in the "account" extra and, on the next button, opens
 * SetPasswordEmailActivity with that same address to continue registration.
 */
package cn.belvatix.android.signup.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;

/**
 * 校验邮箱是否可用页面
 *
 */
public class RegisterCheckEmailActivity extends SignupBaseActivity implements View.OnClickListener {
    private Button btnNext;
    private TextView tvEmail;
    private String email;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_register_check_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    //初始化界面
    private void initView() {
        btnNext = (Button) findViewById(R.id.btn_next);
        tvEmail = (TextView) findViewById(R.id.tv_email);
    }

    //获取邮箱号
    private void initData() {
        //先获取传递参数
        email = getIntent().getStringExtra("account");
        // An empty or absent address leaves the text view at its layout default, yet email is
        // still forwarded on next, possibly as null.
        if (!TextUtils.isEmpty(email)){
            tvEmail.setText(email);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_next) {
            Intent intent = new Intent(context, SetPasswordEmailActivity.class);
            intent.putExtra("account",email);
            startActivity(intent);
        }
    }

}
