/*
 * Collects a phone number to bind the third-party login passed in as the "tempUser" extra, then
 * routes the user by what the server reports about that number. Text changes in the field update
 * the button's look, and a click checks for empty input, then number format, then asks the server
 * whether an account exists. An existing account is checked for an existing third-party bind: if
 * it has one, a dialog offers login; if not, BindPhoneExistActivity opens. An unknown number gets
 * a verification code sent and moves on to BindPhoneSetPasswordActivity, with the country code,
 * number and TempUser forwarded as the "code", "account" and "tempUser" extras.
 */
package cn.belvatix.android.signup.ui.third.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.net.HttpURLConnection;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.third.email.BindEmailActivity;
import cn.belvatix.android.signup.widgets.CountryCodeLinearLayout;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixHorizontalDialog;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.be.model.ServerResponse;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

/**
 * Bind phone
 */
public class BindPhoneActivity extends SignupBaseActivity
        implements View.OnClickListener, OuterEditTextLayout.Callback {

    // 86 for China
    private static final int CHINA_CODE = 86;
    /**
     * Checked only when the country code is CHINA_CODE, and before the general mobile-number
     * check, so with code 86 a 10-digit entry is rejected here before CommonUtil.isMobilePhoneNum
     * runs.
     */
    private static final int CHINA_PHONE_LENGTH = 11;

    // CountryCodeLinearLayout
    private CountryCodeLinearLayout codeLinearLayout;

    // BelvatixLoginButton
    private BelvatixLoginButton btnSetPassword;

    // Phone number input
    private OuterEditTextLayout etPhone;

    // Third-party user to bind
    private TempUser tempUser;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because checkBtnStatus reads etPhone. The call here sets the
        // starting button look, so an empty field starts with the miss background.
        initView();
        initData();
        checkBtnStatus();
    }

    private void initView() {
        codeLinearLayout = (CountryCodeLinearLayout) findViewById(R.id.bind_country_code);
        etPhone = (OuterEditTextLayout) findViewById(R.id.bind_phone_number);
        btnSetPassword = (BelvatixLoginButton) findViewById(R.id.btn_set_password);
        etPhone.setOnTextChanged(this);
        btnSetPassword.setOnClickListener(this);
    }

    private void initData() {
        // checkBindStatus calls tempUser.getType(), so callers must supply this extra for the
        // existing-account path to work.
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // The button stays clickable even with the miss background, so checkWhenClick repeats the
        // emptiness check and shows a toast instead.
        if (clickId == R.id.btn_set_password) {
            if (checkWhenClick()) {
                gotoSetPassword();
            }
        } else if (clickId == R.id.tv_bind_email) {
            Intent intent = new Intent(context, BindEmailActivity.class);
            intent.putExtra("tempUser", tempUser);
            startActivity(intent);
            finish();
        }
    }

    private void gotoSetPassword() {
        // The country code is read once and captured as final, so every nested callback uses the
        // value from the moment of the click.
        final int code = codeLinearLayout.getCode();
        // check China phone length first
        String account = etPhone.getTxt().getText().toString().trim();
        // Example: code 86 with "1380013800" (10 characters) shows the error tip and returns
        // before any request is made.
        if (code == CHINA_CODE && account.length() != CHINA_PHONE_LENGTH) {
            etPhone.showErrorTips(getString(R.string.common_phone_number_error));
            return;
        }
        if (!CommonUtil.isMobilePhoneNum(account)) {
            etPhone.showErrorTips(getString(R.string.common_phone_number_error));
        } else {
            etPhone.hideErrorTips();
            showPd(getString(R.string.remind_please_wait));
            // The number is parsed only after the format check passes. As a long, any leading
            // zeros are dropped, so "0123" would be sent as 123.
            final long phoneNumber = Long.valueOf(account);
            // HTTP_OK means the account exists, and the progress dialog stays up until
            // checkBindStatus answers. HTTP_NOT_FOUND means it does not exist, so a code is sent.
            // Any other status hides the progress dialog and shows the server message.
            UserBusinessManager.getInstance().doesUserExist(context, code, phoneNumber, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.getCode() == HttpURLConnection.HTTP_OK) {
                        checkBindStatus(code, phoneNumber);
                    } else if (response.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        // The progress dialog shown before the first request stays up through this
                        // second request and is hidden in its callback.
                        UserBusinessManager.getInstance().sendPhoneVerifyCode(context, code, phoneNumber, new com.basic.util.Callback() {
                            @Override
                            public void doCallback(Boolean result, Object data) {
                                hidePd();
                                if(result){
                                    // This activity is not finished, so pressing back on the next
                                    // screen returns here.
                                    Intent intent = new Intent(context, BindPhoneSetPasswordActivity.class);
                                    intent.putExtra("code", code);
                                    intent.putExtra("account", phoneNumber);
                                    intent.putExtra("tempUser", tempUser);
                                    startActivity(intent);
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

    private void checkBindStatus(final int code, final long phoneNumber) {
        // Exactly one flag is set when the type matches one of the three cases. Any other type
        // leaves all three false.
        boolean[] isSelect = new boolean[3];
        // 0 WeChat, 1 Weibo, 2 QQ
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
        }
        // The three flags are passed in index order as the positional arguments after null. A true
        // getBooleanResponse in the reply means the number is already bound.
        UserBusinessManager.getInstance().checkAccountIsBindThird(context, code, phoneNumber, null,
                isSelect[0], isSelect[1], isSelect[2], new ICallback<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse body, Response response) {
                        if (body.getBooleanResponse()) {  // 该手机号绑定了第三方
                            hidePd();
                            showHasBindMessage(code, phoneNumber);
                        } else {
                            hidePd();
                            // The number has an account but no bind for this type, so the user
                            // goes on to sign in to that account.
                            Intent intent = new Intent(context, BindPhoneExistActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("account", phoneNumber);
                            intent.putExtra("tempUser", tempUser);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hidePd();
                        Toast.makeText(context, throwable.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Holds the most recent dialog. Each call to showHasBindMessage builds a new one and replaces
     * the reference.
     */
    private CannotBindDialog dialog;

    private void showHasBindMessage(final int code, final long phone) {
        // The positive button forwards only the country code and number to LoginPhoneActivity,
        // then dismisses the dialog.
        dialog = new CannotBindDialog(context, String.valueOf(phone), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginPhoneActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", phone);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Check phone number input and update the button background
     *
     * @return whether a phone number is entered
     */
    private boolean checkBtnStatus() {
        // Only emptiness after trim is tested, so "   " counts as empty. Format is checked only on
        // click, in gotoSetPassword.
        boolean recommend = true;
        // phone
        String account = etPhone.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnSetPassword.setMissBackground();
            recommend = false;
        } else {
            btnSetPassword.setFullBackground();
        }
        return recommend;
    }

    /**
     * Check phone number, click set password
     *
     * @return whether a phone number is entered
     */
    private boolean checkWhenClick() {
        boolean recommend = true;
        // phone
        String account = etPhone.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            recommend = false;
            ToastManager.showToastShort(context, getString(R.string.remind_phone_number_empty));
        }
        return recommend;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 carries the chosen country under "country_code". The -1
        // default marks an absent value and leaves the current code unchanged.
        if (requestCode == 1 && data != null) {
            int code = data.getIntExtra("country_code", -1);
            if (code != -1) {
                codeLinearLayout.setCountryCode(code);
            }
        }
    }

    @Override
    public void onCallback() {
        // Runs on each change to the phone field, so the button look follows the text as it is
        // typed or deleted.
        checkBtnStatus();
    }

    /**
     * A static nested class, so it keeps no reference to the outer activity. It is built entirely
     * from the account string and the click listener passed in. The negative button only dismisses
     * it.
     */
    public static class CannotBindDialog extends BelvatixHorizontalDialog {

        public CannotBindDialog(Context context,
                                String account,
                                DialogInterface.OnClickListener onClickListener) {
            super(context);
            hideDivider();
            setTitleBackGround(getContext().getResources().getColor(R.color.white));
            setConfirmTextColor(context.getResources().getColor(R.color.main_text_color));
            setTitleColor(context.getResources().getColor(R.color.black_transparent_53));
            // The title and message are fixed Chinese text with the number inserted. Only the two
            // button labels come from string resources.
            setTitle("账号 \" " + account + " \" 已绑定其他第三方账号");
            setMessage("请登录" + account + "进行解绑后，才可以绑定当前第三方");
            setPositiveButton(R.string.common_go_to_login, onClickListener);
            setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CannotBindDialog.this.dismiss();
                }
            });
        }
    }
}
