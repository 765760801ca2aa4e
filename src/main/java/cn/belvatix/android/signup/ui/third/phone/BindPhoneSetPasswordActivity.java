/*
 * Completes a third-party bind for a phone number with no account yet. The user enters the code
 * already sent by the previous screen and a password; the code is verified, an account is
 * registered, then the TempUser's open id is written into the user's app info. Input checks come
 * in layers: the button look and click check test only emptiness, a per-field callback checks for
 * a six-digit code, and registerWithBind checks field error tips and password format before any
 * request. A countdown on the resend button starts at creation and restarts after each successful
 * resend, and repeated resends raise a too-many-codes dialog.
 */
package cn.belvatix.android.signup.ui.third.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.FemometerCountDown;
import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.register.SetPasswordPhoneActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

/**
 * 绑定手机
 */
public class BindPhoneSetPasswordActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private OuterEditTextLayout etVerifyCode;

    private OuterEditTextLayout etResetPassword;

    private TextView btnResend;

    private BelvatixLoginButton btnSetPassword;

    private TextView tvHint;

    private String inputHint;

    // 86 for China
    private int code;

    private long phone;

    private FemometerCountDown countDown;

    private TextView tvCodeError;

    /**
     * Counts only successful resends, not the first send. The third successful resend brings
     * codeNumber to 3 and shows the dialog, and every later success shows it again.
     */
    private static final int MAX_CODE_NUMBER = 3;

    private int codeNumber = 0;

    private TempUser tempUser;

    private SetPasswordPhoneActivity.CodeTooMuchDialog dialog;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_set_password_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHint and initView must both run before initData, which formats inputHint into
        // tvHint.
        initHint();
        initView();
        initData();
        // Built after initView so btnResend exists. It is started at once because the previous
        // screen sent a code just before opening this one.
        countDown = new FemometerCountDown(this, btnResend, R.color.black_transparent_87, R.color.main_text_color);
        countDown.doCountDown();
        checkBtnStatus();
    }

    private void initData() {
        code = getIntent().getIntExtra("code", -1);
        phone = getIntent().getLongExtra("account", -1);
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
        // inputHint is used as a format string with the number as its one argument. The result is
        // parsed as HTML, so markup in the resource styles the hint.
        tvHint.setText(Html.fromHtml(String.format(inputHint, String.valueOf(phone))));
    }

    private void initHint() {
        inputHint = context.getString(R.string.common_message_sent);
    }

    private void initView() {
        tvHint = (TextView) findViewById(R.id.tv_hint);
        etVerifyCode = (OuterEditTextLayout) findViewById(R.id.set_verify_code);
        etResetPassword = (OuterEditTextLayout) findViewById(R.id.set_password);
        btnResend = (TextView) findViewById(R.id.btn_resend);
        btnSetPassword = (BelvatixLoginButton) findViewById(R.id.btn_set);
        tvCodeError = (TextView) findViewById(R.id.tv_code_error);
        etVerifyCode.setOnTextChanged(this);
        etResetPassword.setOnTextChanged(this);
        btnSetPassword.setOnClickListener(this);
        etResetPassword.setOnTextChanged(this);
        // This callback is separate from the text-change one and only sets error tips. Example:
        // "12a456" fails the number check, "12345" fails the length check, and both show the same
        // tip; "123456" hides it.
        etVerifyCode.setOnCallback(new OuterEditTextLayout.Callback() {
            @Override
            public void onCallback() {
                String txt = etVerifyCode.getTxt().getText().toString();
                if (!CommonUtil.isNumber(txt)) {
                    etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
                } else if (txt.length() != 6) {
                    etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
                } else {
                    etVerifyCode.hideErrorTips();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_resend) {    // 重新发送验证码
            resend();
        } else if (clickId == R.id.btn_set) { // 确认
            if (checkWhenClick()) {
                registerWithBind();
            }
        }
    }

    private void resend() {
        showPd(getString(R.string.remind_please_wait));
        // A failed send only hides the progress dialog. The counter and countdown change only on
        // success.
        UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code, phone, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object data) {
                if (result) {
                    codeNumber++;
                    if (codeNumber >= MAX_CODE_NUMBER) {
                        // The dialog is created once and reused. Its dismiss listener is attached
                        // only at creation, and that listener puts the help link in place.
                        if (dialog == null) {
                            dialog = new SetPasswordPhoneActivity.CodeTooMuchDialog(context);
                            dialog.setDismissListener(new SetPasswordPhoneActivity.CodeTooMuchDialog.DismissListener() {
                                @Override
                                public void doAfterDismiss() {
                                    showTooMuchCodeError();
                                }
                            });
                        }
                        dialog.show();
                    }
                    // The countdown restarts after each successful resend, even when the too-many
                    // dialog is shown.
                    countDown.doCountDown();
                }
                hidePd();
            }
        });
    }

    /**
     * Replaces the error text with a fixed Chinese prompt and makes it clickable to reopen the
     * dialog. A dialog created here gets no dismiss listener.
     */
    private void showTooMuchCodeError() {
        tvCodeError.setText("收不到验证码？");
        tvCodeError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new SetPasswordPhoneActivity.CodeTooMuchDialog(context);
                }
                dialog.show();
            }
        });
    }

    private void registerWithBind() {
        // checkError returning false lets the flow continue, and checkPassword must then pass.
        // Only after both is any request made.
        if(!OuterEditTextLayout.checkError(this, etVerifyCode, etResetPassword)){
            if(checkPassword()){
                showPd(getString(R.string.remind_please_wait));
                // The code is verified first, and registration runs only on a successful response.
                // The progress dialog stays up across both requests and is hidden in whichever
                // callback ends the flow.
                UserBusinessManager.getInstance().checkPhoneCode(context, code, phone, Integer.parseInt(etVerifyCode.getTxt().getText().toString()),
                        new ICallback<Void>() {
                            @Override
                            public void onResponse(Void body, Response response) {
                                if (response.isSuccessful()) {
                                    // The password is read without trim, the same text
                                    // checkPassword validated. The code text is parsed again for
                                    // the register call.
                                    LoginManager.getInstance().register(context, phone, etResetPassword.getTxt().getText().toString(), code,
                                            Integer.parseInt(etVerifyCode.getTxt().getText().toString()), new com.basic.util.Callback() {
                                                @Override
                                                public void doCallback(Boolean result, Object data) {
                                                    hidePd();
                                                    if(result){
                                                        // bind() starts another request without showing
                                                        // progress again. Its callback calls hidePd once
                                                        // more.
                                                        bind();
                                                    }else{
                                                        Toast.makeText(context, data.toString(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                } else {
                                    hidePd();
                                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                hidePd();
                                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    private void bind() {
        // Edits go to the object returned by cloneUserAppInfo. saveUserAppInfo persists it only
        // when the server update succeeds.
        final UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        // 保存当前用户的绑定到的第三方账号
        switch (tempUser.getType()) {
            case Weixin:
                userAppInfo.setWeixinId(tempUser.getOpenId());
                break;
            case Weibo:
                userAppInfo.setWeiboId(tempUser.getOpenId());
                break;
            case QQ:
                userAppInfo.setQqId(tempUser.getOpenId());
                break;
        }

        UserBusinessManager.getInstance().updateUserAppInfo(context,
                UserBusinessManager.getInstance().getUserId(), userAppInfo, new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object data) {
                        hidePd();
                        if (result) { // 绑定成功
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            // On success, the updated info is saved, sign-up success is signalled,
                            // and the third-party type is recorded as the login way. A failure
                            // shows only a toast.
                            BelvatixSignUp.doSuccess(context);
                            // 保存登录方式
                            LoginWayCache.saveThirdWay(context, tempUser.getType());
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Check code and password, input
     *
     * @return whether both code and password are entered
     */
    private boolean checkBtnStatus() {
        // Starts false and becomes true only when both trimmed fields are non-empty. Example: code
        // "123456" with an empty password gives the miss background and false.
        boolean recommend = false;
        // code
        String verify = etVerifyCode.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            btnSetPassword.setMissBackground();
        } else {
            // password
            String password = etResetPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                btnSetPassword.setMissBackground();
            } else {
                btnSetPassword.setFullBackground();
                recommend = true;
            }
        }
        return recommend;
    }

    /**
     * Check code and password, click set password
     *
     * @return whether both code and password are entered
     */
    private boolean checkWhenClick() {
        // The code is checked first, so with both fields empty only the code-empty toast appears.
        boolean recommend = false;
        // code
        String account = etVerifyCode.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_code_empty));
        } else {
            // password
            String password = etResetPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            } else {
                recommend = true;
            }
        }
        return recommend;
    }

    private boolean checkPassword() {
        boolean recommend = true;
        // password
        String setPassword = etResetPassword.getTxt().getText().toString();
        // A password that fails the format check shows the tip under the field and stops
        // registerWithBind before any request.
        if (!CommonUtil.isPassword(setPassword)) {
            recommend = false;
            etResetPassword.showErrorTips(getString(R.string.common_password_remind));
        }
        return recommend;
    }

    @Override
    public void onCallback() {
        // Registered as the text-change callback on both fields, so the button look follows edits
        // to either one.
        checkBtnStatus();
    }
}
