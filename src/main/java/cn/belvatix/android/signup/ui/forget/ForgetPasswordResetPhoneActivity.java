/*
 * Runs the last step of a phone password reset, where the user types the SMS verification code and
 * a new password. onCreate reads the phone number, the "code" extra and an optional TempUser from
 * the intent, then starts the resend countdown. Pressing reset runs a chain of server callbacks:
 * checkPhoneCode, then resetPhonePassword, then either a plain login or a login followed by
 * writing the third-party open id into UserAppInfo. The progress dialog opened before the chain is
 * hidden on each branch where the chain stops.
 */
package cn.belvatix.android.signup.ui.forget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

public class ForgetPasswordResetPhoneActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {
    private long phoneNumber;
    /**
     * Int extra "code" (default -1), passed unchanged as the second argument to every
     * UserBusinessManager and LoginManager call, next to phoneNumber.
     */
    private int code;
    private FemometerCountDown countDown;
    /**
     * Non-null only when the intent carried a TempUser; it switches the end of the chain from a
     * plain login to login plus binding.
     */
    private TempUser tempUser;

    private TextView tvHint;
    private Button btnResend;
    private BelvatixLoginButton btnReset;
    private OuterEditTextLayout etResetPassword;
    private OuterEditTextLayout etVerifyCode;
    private TextView tvCodeError;
    /**
     * Counts successful resends in this screen; from the third success onward, the too-many-codes
     * dialog is shown after every resend.
     */
    private int codeNumber = 0;
    private static final int MAX_CODE_NUMBER = 3;
    /**
     * Created lazily, either by resend or by the error label's click handler, and reused after
     * that.
     */
    private SetPasswordPhoneActivity.CodeTooMuchDialog dialog;
    private String inputHint;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_reset_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initHint and initView must run before initData, because initData formats inputHint into
        // tvHint.
        initHint();
        initView();
        initData();

        countDown = new FemometerCountDown(this, btnResend, R.color.black_transparent_87, R.color.main_text_color);
        countDown.doCountDown();

        // Sets the reset button's starting background from the current (normally empty) field
        // contents.
        checkBtnStatus();
    }

    private void initHint() {
        inputHint = context.getString(R.string.common_message_sent);
    }

    private void initView() {
        tvHint = findViewById(R.id.tv_hint);
        etVerifyCode = findViewById(R.id.reset_verify_code);
        btnResend = findViewById(R.id.btn_resend);
        etResetPassword = findViewById(R.id.reset_password);
        btnReset = findViewById(R.id.btn_reset);
        tvCodeError = findViewById(R.id.tv_code_error);

        etVerifyCode.setOnTextChanged(this);
        etResetPassword.setOnTextChanged(this);
        btnReset.setOnClickListener(this);
        // Validates the code field locally: it must be numeric and exactly 6 characters, so
        // "12345" or "12a456" shows the wrong-code tip and "123456" clears it.
        etVerifyCode.setOnCallback(new OuterEditTextLayout.Callback() {
            @Override
            public void onCallback() {
                String txt = etVerifyCode.getTxt().getText().toString();
                if (!CommonUtil.isNumber(txt)) {
                    etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
                } else {
                    if (txt.length() != 6) {
                        etVerifyCode.showErrorTips(getResources().getString(R.string.common_code_wrong));
                    } else {
                        etVerifyCode.hideErrorTips();
                    }
                }
            }
        });
    }

    private void initData() {
        // Missing extras fall back to -1, which is then shown in the hint and sent to the server
        // as is.
        code = getIntent().getIntExtra("code", -1);
        phoneNumber = getIntent().getLongExtra("account", -1);
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");

        // inputHint is used as a format string with a single argument, the phone number as decimal
        // text, and the result is parsed as HTML.
        tvHint.setText(Html.fromHtml(String.format(inputHint, String.valueOf(phoneNumber))));
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.btn_resend) {
            resend();

        } else if (clickId == R.id.btn_reset) {
            // Clears any earlier code error before the empty-field check runs again.
            etVerifyCode.hideErrorTips();
            if (checkWhenClick()) {
                reset();
            }
        }
    }

    private void resend() {
        showPd(getString(R.string.remind_please_wait));
        // Asks the server for a new SMS code; the counter and the countdown change only when the
        // result is true, while the progress dialog closes either way.
        UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code, phoneNumber, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result == true) {
                    codeNumber++;
                    // With MAX_CODE_NUMBER = 3, the first two successful resends only restart the
                    // countdown, and the third and later ones also open the dialog.
                    if (codeNumber >= MAX_CODE_NUMBER) {
                        if (dialog == null) {
                            dialog = new SetPasswordPhoneActivity.CodeTooMuchDialog(context);
                            // Once the dialog is dismissed, the error label becomes a clickable
                            // line that can reopen it.
                            dialog.setDismissListener(new SetPasswordPhoneActivity.CodeTooMuchDialog.DismissListener() {
                                @Override
                                public void doAfterDismiss() {
                                    showTooMuchCodeError();
                                }
                            });
                        }

                        dialog.show();
                    }

                    countDown.doCountDown();
                }
                hidePd();
            }
        });
    }

    private void reset() {
        // Goes on only when the password field reports no error and checkPassword accepts it;
        // otherwise it returns before any progress dialog appears.
        if (!OuterEditTextLayout.checkError(this, etResetPassword) && checkPassword()) {

        } else {
            return;
        }
        showPd(getString(R.string.remind_please_wait));
        CommonUtil.hideInputMethod(this);

        // Parsing happens before the network call so that non-numeric text gives a field error
        // instead of a request; note that "012345" becomes 12345.
        int verifyCode;
        try {
            verifyCode = Integer.parseInt(etVerifyCode.getTxt().getText().toString());
        } catch (Exception e) {
            showError(getString(R.string.common_code_wrong));
            return;
        }
        UserBusinessManager.getInstance().checkPhoneCode(context, code, phoneNumber, verifyCode, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    // On success the progress dialog is left open, because doRealReset and what
                    // follows it close it.
                    doRealReset();
                } else {
                    showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                ToastManager.showToastShort(context, t.toString());
            }
        });
    }

    /**
     * Hides the progress dialog, returns focus to the code field with the soft keyboard, selects
     * its text so that retyping replaces it, and shows msg under the field.
     */
    private void showError(String msg) {
        hidePd();
        //获取焦点
        etVerifyCode.getTxt().requestFocus();
        //可以弹出软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        etVerifyCode.getTxt().setFocusable(true);
        etVerifyCode.getTxt().setFocusableInTouchMode(true);
        etVerifyCode.getTxt().requestFocus();
        etVerifyCode.getTxt().selectAll();
        etVerifyCode.showErrorTips(msg);
    }

    private void doRealReset() {
        // Parses the code text again, which reset has just parsed successfully, and sends it with
        // the new password.
        UserBusinessManager.getInstance().resetPhonePassword(context, code, phoneNumber,
                etResetPassword.getTxt().getText().toString(), Integer.parseInt(etVerifyCode.getTxt().getText().toString()), new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        if (result == true) {
                            // The TempUser decides the success path: with one, the account is
                            // logged in and then bound to the third-party id; without one, only a
                            // login happens.
                            if (tempUser != null) {
                                bindThird();
                            } else {
                                doRealLogin();
                            }
                        } else {
                            hidePd();
                            Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void doRealLogin() {
        // Logs in with the new password; on success it reports the reset, finishes sign-up through
        // BelvatixSignUp and records the account login method.
        LoginManager.getInstance().login(context, code, phoneNumber,
                etResetPassword.getTxt().getText().toString(), new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        if (result == true) {
                            ToastManager.showToastCenter(context, getString(R.string.remind_reset_password_successfully), Toast.LENGTH_SHORT);
                            BelvatixSignUp.doSuccess(context);
                            //记录登录方式
                            LoginWayCache.saveAccountWay(context);
                        } else {
                            Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void bindThird() {
        // Calls showPd again with the logging-in text, since the binding takes a second round trip
        // after the login.
        showPd(getString(R.string.remind_logining));
        LoginManager.getInstance().login(context, code, phoneNumber,
                etResetPassword.getTxt().getText().toString(), new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        // Only a successful login goes on to updateUserInfo, which needs the
                        // stored user and the user id that the login provides.
                        if (result == true) {
                            updateUserInfo();
                        } else {
                            hidePd();
                            Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void updateUserInfo() {
        // Works on a clone, so the stored UserAppInfo is replaced only after the server accepts
        // the update.
        final UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));

        // Copies the open id into the field for Weixin, Weibo or QQ; any other type uploads the
        // info unchanged.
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
            default:
                break;
        }

        UserBusinessManager.getInstance().updateUserAppInfo(context, UserBusinessManager.getInstance().getUserId(),
                userAppInfo, new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        if (result == true) {
                            // Saves the uploaded copy locally, finishes sign-up and records the
                            // third-party type as the login method.
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            BelvatixSignUp.doSuccess(context);
                            //记录登录方式
                            LoginWayCache.saveThirdWay(context, tempUser.getType());
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private boolean checkPassword() {
        String setPassword = etResetPassword.getTxt().getText().toString();
        // The password rules live in CommonUtil.isPassword; a rejected password shows the password
        // tip under the field.
        if (!CommonUtil.isPassword(setPassword)) {
            etResetPassword.showErrorTips(getString(R.string.common_password_remind));
            return false;
        }
        return true;
    }

    /**
     * Turns the error label into a link that reopens the too-many-codes dialog, creating it if
     * needed.
     */
    private void showTooMuchCodeError() {
        tvCodeError.setText(getString(R.string.common_no_code));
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


    /**
     * Gives the button its full background only when both trimmed fields are non-empty, and
     * returns whether that is so; the code field is checked first.
     */
    private boolean checkBtnStatus() {
        boolean result = false;

        String verify = etVerifyCode.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            btnReset.setMissBackground();
        } else {
            String password = etResetPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                btnReset.setMissBackground();
            } else {
                btnReset.setFullBackground();

                result = true;
            }
        }

        return result;
    }

    /**
     * Same emptiness checks as checkBtnStatus, but it shows a toast for the first empty field, so
     * a missing code is reported before a missing password.
     */
    private boolean checkWhenClick() {
        boolean result = false;

        String account = etVerifyCode.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_code_empty));
        } else {
            String password = etResetPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }
}
