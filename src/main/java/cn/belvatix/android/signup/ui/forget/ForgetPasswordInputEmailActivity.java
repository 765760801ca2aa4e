/*
 * Collects an email address for password recovery and routes the user according to the server's
 * reply. Each text change calls onCallback, which re-runs checkBtnStatus to switch the next button
 * between its two backgrounds. Pressing next runs checkWhenClick to reject an empty field;
 * clickNext then checks the address format and asks the server whether the user exists. A 404
 * opens the no-exist screen, a 200 sends a reset email and then opens the reset-email screen, and
 * any other code toasts the server message, with the progress dialog hidden on every one of these
 * paths.
 */
package cn.belvatix.android.signup.ui.forget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class ForgetPasswordInputEmailActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    /**
     * Every check reads its text from this field, trimmed, so text made only of spaces counts as
     * empty.
     */
    private OuterEditTextLayout etEmail;
    private TextView tvLoginPhone;
    private BelvatixLoginButton btnNext;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_input_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before checkBtnStatus, which reads etEmail and btnNext and would hit null
        // fields otherwise.
        initView();

        // Sets the button's starting look: an empty field gets the miss background before the user
        // types anything.
        checkBtnStatus();
    }

    private void initView() {
        etEmail = (OuterEditTextLayout) findViewById(R.id.input_email);
        tvLoginPhone = (TextView) findViewById(R.id.tv_login_phone);
        btnNext = (BelvatixLoginButton) findViewById(R.id.btn_reset_next);

        etEmail.setOnTextChanged(this);

        tvLoginPhone.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int clickId = v.getId();
        // Next button: an empty field only shows a toast; any other text goes on to clickNext,
        // which does the format check.
        if (clickId == R.id.btn_reset_next) {
            if (checkWhenClick()) {
                clickNext();
            }
        } else if (clickId == R.id.tv_login_phone) {
            intent = new Intent(context, LoginPhoneActivity.class);
            startActivity(intent);
        }
    }

    private void clickNext() {
        final String emailAccount = etEmail.getTxt().getText().toString().trim();
        if (CommonUtil.isEmail(emailAccount)) {
            showPd(getString(R.string.remind_please_wait));
            UserBusinessManager.getInstance().doesUserExist(context, emailAccount, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    // Clears any earlier format error as soon as the server answers, whatever the
                    // code.
                    etEmail.hideErrorTips();
                    // A 404 is treated as "no such account": the typed address is forwarded under
                    // "account" to the no-exist screen.
                    if (response.getCode() == 404) {
                        hidePd();
                        Intent intent = new Intent(context, ForgetPasswordEmailNoExistActivity.class);
                        intent.putExtra("account", emailAccount);
                        startActivity(intent);
                    } else if (response.getCode() == 200) {
                        // The reset email is requested only after a 200 reply, and the dialog
                        // stays up across both requests until this callback hides it.
                        UserBusinessManager.getInstance().resetEmailPassword(context, emailAccount, new com.basic.util.Callback() {

                            @Override
                            public void doCallback(Boolean result, Object obj) {
                                if (result) {
                                    hidePd();
                                    Intent intent = new Intent(context, ForgetPasswordResetEmailActivity.class);
                                    intent.putExtra("account", emailAccount);
                                    startActivity(intent);
                                } else {
                                    hidePd();
                                    // The failure text comes from obj's toString.
                                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        hidePd();
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hidePd();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A malformed address sends no request; the field's error tips are cleared and then
            // set to the email-format error.
            etEmail.hideErrorTips();
            etEmail.showErrorTips(getResources().getString(R.string.common_email_error));
        }
    }

    /**
     * Returns true and applies the full background when the trimmed text is non-empty; "  " gives
     * false and the miss background.
     */
    private boolean checkBtnStatus() {
        boolean flag;
        String account = etEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnNext.setMissBackground();
            flag = false;
        } else {
            btnNext.setFullBackground();
            flag = true;
        }

        return flag;
    }

    /**
     * Same emptiness test as checkBtnStatus, but at click time it reports through a short toast
     * instead of a background change.
     */
    private boolean checkWhenClick() {
        boolean flag;
        String account = etEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_email_empty));
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }
}
