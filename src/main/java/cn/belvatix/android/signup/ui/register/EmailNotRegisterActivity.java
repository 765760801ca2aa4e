/*
 * Tells the user that an email address is not registered. On the register button it routes to
 * plain registration or to setting a password for binding, depending on whether a third-party
 * TempUser came with the Intent.
 */
package cn.belvatix.android.signup.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailSetPasswordActivity;
import cn.belvatix.android.thermometer.user.storage.TempUser;

/**
 * 该邮箱未注册界面
 *
 */
public class EmailNotRegisterActivity extends SignupBaseActivity implements View.OnClickListener {
    private TextView tvEmail;
    private String email;
    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_email_not_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tvEmail = (TextView) findViewById(R.id.tv_email);
    }

    private void initData() {
        //获取邮箱号传参
        email = getIntent().getStringExtra("account");
        // Null when the caller passed no tempUser, which is the case on LoginEmailActivity's plain
        // login path.
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");    //第三方用户信息
        tvEmail.setText(email);
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_register) { // 点击注册
            // Plain registration needs only the address; the bind path also forwards tempUser so
            // the next screen knows which third-party account to attach.
            if (tempUser == null) {    //普通注册
                Intent intent = new Intent(context, RegisterEmailActivity.class);
                intent.putExtra("account", email);
                startActivity(intent);
            } else {    //绑定注册
                Intent intent = new Intent(context, BindEmailSetPasswordActivity.class);
                intent.putExtra("account", email);
                intent.putExtra("tempUser", tempUser);
                startActivity(intent);
            }
        }
    }
}
