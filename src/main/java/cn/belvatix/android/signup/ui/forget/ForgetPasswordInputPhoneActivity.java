/*
 * Collects a country code and phone number for password recovery and sends a verification code to
 * a number the server knows. onCreate wires the views, prefills the code and number from the
 * "code" and "phone" extras when a phone was passed, and sets the button background; after that,
 * text changes re-run checkBtnStatus through onCallback. On next, checkWhenClick rejects an empty
 * field, doNext validates the number and asks the server whether the user exists, and a 200 reply
 * chains into sendSms, which requests the code and opens the reset screen. The "tempUser" extra
 * read at start is carried unchanged to that reset screen.
 */
package cn.belvatix.android.signup.ui.forget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.widgets.CountryCodeLinearLayout;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class ForgetPasswordInputPhoneActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private CountryCodeLinearLayout countryCode;
    private BelvatixLoginButton btnNext;
    private OuterEditTextLayout etForgetPhoneNumber;
    /**
     * Taken from the starting intent and may be null when the extra is absent; it is passed on as
     * read.
     */
    private TempUser tempUser;

    /**
     * Used together with CHINA_PHONE_LENGTH in doNext: with country code 86 a number must be
     * exactly 11 characters long.
     */
    private static final int CHINA_CODE = 86;
    private static final int CHINA_PHONE_LENGTH = 11;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_forget_password_input_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        checkBtnStatus();
    }

    private void initView() {
        countryCode = (CountryCodeLinearLayout) findViewById(R.id.forget_country_code);
        etForgetPhoneNumber = (OuterEditTextLayout) findViewById(R.id.forget_phone_number);
        btnNext = (BelvatixLoginButton) findViewById(R.id.btn_forget_next);

        etForgetPhoneNumber.setOnTextChanged(this);
        btnNext.setOnClickListener(this);
    }

    private void initData() {
        // Both extras default to -1, but only the phone sentinel gates the prefill; the code is
        // applied exactly as read.
        final int code = getIntent().getIntExtra("code", -1);
        final long phoneNumber = getIntent().getLongExtra("phone", -1);
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
        if (phoneNumber != -1) {
            countryCode.setCountryCode(code);
            etForgetPhoneNumber.setText(String.valueOf(phoneNumber));
        }
    }

    @Override
    public void onClick(View v) {
        // The && short-circuits, so checkWhenClick and its empty-field toast run only for the next
        // button.
        if (v.getId() == R.id.btn_forget_next && checkWhenClick()) {
            doNext();
        }
    }

    private void doNext() {
        final int code = countryCode.getCode();
        final String account = etForgetPhoneNumber.getTxt().getText().toString().trim();

        // Trace: code 86 with "12345" fails the length test and shows the error tip; for other
        // codes only CommonUtil.isMobilePhoneNum decides.
        if ((code == CHINA_CODE && account.length() != CHINA_PHONE_LENGTH) || !CommonUtil.isMobilePhoneNum(account) ) {
            etForgetPhoneNumber.showErrorTips(getString(R.string.common_phone_number_error));
        } else {
            etForgetPhoneNumber.hideErrorTips();
            // The dialog shown here is hidden on each branch below, or by sendSms on the 200 path.
            showPd(getString(R.string.remind_please_wait));

            if (!TextUtils.isEmpty(account)) {
                // From here on the number travels as a long parsed by Long.valueOf from the
                // trimmed text.
                UserBusinessManager.getInstance().doesUserExist(context, countryCode.getCode(), Long.valueOf(account), new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                        // A 404 opens the not-exist screen with "code" and "account" (a long);
                        // tempUser is not forwarded on this path.
                        if (response.getCode() == 404) {
                            hidePd();
                            Intent intent = new Intent(context, ForgetPasswordPhoneNotExistActivity.class);
                            intent.putExtra("code", countryCode.getCode());
                            intent.putExtra("account", Long.valueOf(account));
                            startActivity(intent);
                        } else if (response.getCode() == 200) {
                            // The dialog stays visible here; sendSms hides it when its own request
                            // answers.
                            sendSms(account);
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
            }
        }
    }

    /**
     * Hides the dialog first on either result; on success it opens the reset screen with the code,
     * the number as a long and tempUser, and on failure it toasts obj's text.
     */
    private void sendSms(final String account) {
        UserBusinessManager.getInstance().sendVerifyCodeForgetPassword(context, countryCode.getCode(), Long.valueOf(account), new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    Intent intent = new Intent(context, ForgetPasswordResetPhoneActivity.class);
                    intent.putExtra("code", countryCode.getCode());
                    intent.putExtra("account", Long.valueOf(account));
                    intent.putExtra("tempUser", tempUser);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: its result's "country_code" replaces the current code
        // unless it is missing (-1).
        switch (requestCode) {
            case 1:
                if (data != null) {
                    int code = data.getIntExtra("country_code", -1);
                    if (code != -1) {
                        countryCode.setCountryCode(code);
                    }
                }
                break;
        }
    }

    /**
     * True with the full background when the trimmed number is non-empty; otherwise false with the
     * miss background.
     */
    private boolean checkBtnStatus() {
        boolean flag;
        String account = etForgetPhoneNumber.getTxt().getText().toString().trim();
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
     * Click-time emptiness check; it reports an empty number by toast instead of changing the
     * background.
     */
    private boolean checkWhenClick() {
        boolean flag;
        String account = etForgetPhoneNumber.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_phone_number_empty));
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
