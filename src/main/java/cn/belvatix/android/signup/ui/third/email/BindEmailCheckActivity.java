package cn.belvatix.android.signup.ui.third.email;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.ui.register.EmailNotRegisterActivity;

/**
 * Shown when the email a WeChat or QQ sign-in is to be linked to has no account, as BindPhoneSetPasswordActivity
 * follows an unregistered phone number. It does what EmailNotRegisterActivity does with a "tempUser": it shows the
 * "account" email, and Next opens BindEmailSetPasswordActivity, which creates the email account and links the sign-in.
 */
public class BindEmailCheckActivity extends EmailNotRegisterActivity {

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_bind_email_check;
    }
}
