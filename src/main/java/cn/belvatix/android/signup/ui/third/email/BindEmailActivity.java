/*
 * Collects an email address to link with a third-party sign-in (Weixin, Weibo or QQ), whose
 * details arrive in a TempUser intent extra and are passed on to the next screen. The Next
 * button's look follows the field, because every text change calls onCallback, which re-runs
 * checkBtnStatus. On click, the address is checked for emptiness and then for format, and the
 * server is asked whether a user with it exists. A 404 leads to BindEmailCheckActivity. A 200
 * leads to checkBindStatus, which asks whether that account already holds a binding of the same
 * platform type. The progress dialog shown in clickNext is hidden on every exit of these
 * callbacks.
 */
package cn.belvatix.android.signup.ui.third.email;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.be.model.ServerResponse;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class BindEmailActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private OuterEditTextLayout etBindEmail;
    private BelvatixLoginButton btnNext;

    /**
     * Third-party sign-in data read from the "tempUser" extra. Its type selects the binding flags,
     * and it is forwarded to each next screen.
     */
    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        // Sets the button's starting look from whatever the field holds before any typing triggers
        // onCallback.
        checkBtnStatus();
    }

    private void initView() {
        etBindEmail = findViewById(R.id.bind_email);
        btnNext = findViewById(R.id.btn_bind_next);

        etBindEmail.setOnTextChanged(this);
        btnNext.setOnClickListener(this);
    }

    private void initData() {
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
    }

    /**
     * Trims before testing, so an input of only spaces counts as empty, keeps the faded background
     * and returns false. Any visible character gives the full background and true.
     */
    private boolean checkBtnStatus() {
        boolean flag = false;
        String account = etBindEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnNext.setMissBackground();
        } else {
            btnNext.setFullBackground();
            flag = true;
        }
        return flag;
    }

    /**
     * Runs on click, separate from checkBtnStatus. Here an empty field produces a toast rather
     * than only a button style.
     */
    private boolean checkWhenClick() {
        boolean flag = true;
        String account = etBindEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_email_empty));
            flag = false;
        }
        return flag;
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bind_phone) {
            // Hands the same TempUser to the phone-binding screen. It then finishes this one so
            // that Back does not return to the email form.
            Intent intent = new Intent(context, BindPhoneActivity.class);
            intent.putExtra("tempUser", tempUser);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_bind_next) {
            if (checkWhenClick()) {
                clickNext();
            }
        }
    }

    /**
     * The trimmed address must pass CommonUtil.isEmail before any network call. Otherwise only an
     * error tip is shown on the field.
     */
    private void clickNext() {
        final String emailAccount = etBindEmail.getTxt().getText().toString().trim();
        if (CommonUtil.isEmail(emailAccount)) {
            showPd(getString(R.string.remind_please_wait));
            // The existence check is read from the HTTP status rather than the body: 200 means the
            // address is registered, 404 means it is free, and any other code is shown to the user
            // as the server's message.
            UserBusinessManager.getInstance().doesUserExist(context, emailAccount, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.getCode() == 200) {
                        // 已注册
                        etBindEmail.hideErrorTips();
                        checkBindStatus(emailAccount);
                    } else if (response.getCode() == 404) {
                        // 未注册
                        etBindEmail.hideErrorTips();
                        hidePd();
                        Intent intent = new Intent(context, BindEmailCheckActivity.class);
                        intent.putExtra("account", emailAccount);
                        intent.putExtra("tempUser", tempUser);
                        startActivity(intent);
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
            hidePd();
            // Clears any earlier tip before showing the format error so the field shows only the
            // current message.
            etBindEmail.hideErrorTips();
            etBindEmail.showErrorTips(getResources().getString(R.string.common_email_error));
        }
    }

    /**
     * Maps the sign-in type to one of three flags in the order Weixin, Weibo, QQ. A QQ user, for
     * example, sends false, false, true. Any other type sends all three as false.
     */
    private void checkBindStatus(final String email) {
        boolean[] isSelect = new boolean[3];
        switch (tempUser.getType()) {
            case Weixin:
                isSelect[0] = true;
                break;
            case Weibo:
                isSelect[1] = true;
                break;
            case QQ:
                isSelect[2] = true;
                break;
            default:
                break;
        }
        UserBusinessManager.getInstance().checkAccountIsBindThird(context, 0, 0, email, isSelect[0], isSelect[1], isSelect[2], new ICallback<ServerResponse>() {
            @Override
            public void onResponse(ServerResponse body, Response response) {
                // A true answer means the account cannot take this binding, so a dialog is shown.
                // A false answer opens BindEmailExistActivity with the address and TempUser.
                if (body.getBooleanResponse()) {
                    hidePd();
                    showHasBindMessage(email);
                } else {
                    hidePd();

                    Intent intent = new Intent(context, BindEmailExistActivity.class);
                    intent.putExtra("account", email);
                    intent.putExtra("tempUser", tempUser);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reuses the dialog nested in BindPhoneActivity. Its button opens the email login screen with
     * only the account, without TempUser, and then dismisses the dialog.
     */
    private void showHasBindMessage(final String email) {
        BindPhoneActivity.CannotBindDialog dialog = new BindPhoneActivity.CannotBindDialog(context, email, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 直接登录该账号
                Intent intent = new Intent(context, LoginEmailActivity.class);
                intent.putExtra("account", email);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
