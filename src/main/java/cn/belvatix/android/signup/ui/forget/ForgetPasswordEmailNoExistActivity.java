package cn.belvatix.android.signup.ui.forget;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.ui.register.EmailNotRegisterActivity;

/**
 * Shown when the email of a password reset has no account: the email twin of ForgetPasswordPhoneNotExistActivity.
 * It does what EmailNotRegisterActivity does (shows the "account" email; Register opens the email registration with
 * it, or with a "tempUser" the password step of linking that sign-in) under the reset's title.
 */
public class ForgetPasswordEmailNoExistActivity extends EmailNotRegisterActivity {

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_email_not_exist;
    }
}
