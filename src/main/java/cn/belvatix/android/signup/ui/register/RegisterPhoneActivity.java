/*
 * Collects a country code and a phone number to start phone sign-up or, for a guest session, phone
 * binding. Each text change refreshes the next button's look through onCallback. Pressing next
 * rejects an empty number, then clickNext checks the format and asks the server whether the number
 * is known. A known number opens PhoneExistActivity. An unknown one first triggers a verification
 * code and then opens SetPasswordPhoneActivity, and both screens get the code and number as
 * extras. A bus listener, held from onCreate to onDestroy, closes the screen on a BIND_ACCOUNT
 * event, and onActivityResult applies a returned country code.
 */
package cn.belvatix.android.signup.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.widgets.CountryCodeLinearLayout;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.TitleBar;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;
import com.orhanobut.logger.Logger;

public class RegisterPhoneActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private static final int CHINA_PHONE_LENGTH = 11;    // 中国手机号长度
    private static final int CHINA_CODE = 86; // 中国区号

    private TitleBar titleBar;
    private CountryCodeLinearLayout countryCode;
    private OuterEditTextLayout etRegisterPhoneNumber;
    private BelvatixLoginButton btnNext;
    private TextView tvEmail;


    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        checkBtnStatus();
        // Registered only after the views exist, and paired with the unregister in onDestroy so
        // that the listener lasts exactly as long as this activity.
        LollypopEventBus.register(onEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LollypopEventBus.unregister(onEvent);
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.toolbar);
        countryCode = (CountryCodeLinearLayout) findViewById(R.id.register_country_code);
        etRegisterPhoneNumber = (OuterEditTextLayout) findViewById(R.id.register_phone_number);
        btnNext = (BelvatixLoginButton) findViewById(R.id.btn_register_next);
        tvEmail = (TextView) findViewById(R.id.tv_register_email);
        btnNext.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        etRegisterPhoneNumber.setOnTextChanged(this);
        if (UserBusinessManager.getInstance().isGuest()) {
            titleBar.setTitle(R.string.quick_entrance_pair_with_phone_title);
            tvEmail.setText(R.string.quick_entrance_pair_with_email_title);
        }
    }

    private void initData() {
        // Both extras fall back to -1 when absent. Only the phone decides whether to prefill, so a
        // phone with no code extra still hands -1 to setCountryCode.
        int code = getIntent().getIntExtra("code", -1);
        long phone = getIntent().getLongExtra("account", -1);
        if (phone != -1) {
            countryCode.setCountryCode(code);
            // The number is stored as a long and turned back into digits here, so leading zeros
            // cannot come back.
            etRegisterPhoneNumber.setText(String.valueOf(phone));
        }

    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.tv_register_email) {
            Intent intent = new Intent(context, RegisterEmailActivity.class);
            startActivity(intent);
            // Finishing keeps the phone and email forms from stacking, so back does not return
            // here.
            finish();
        } else if (clickId == R.id.btn_register_next) {
            if (checkWhenClick()) {
                clickNext();
            }
        }
    }

    private void clickNext() {
        final int code = countryCode.getCode();
        final String account = etRegisterPhoneNumber.getTxt().getText().toString().trim();
        // A number is rejected when CommonUtil.isMobilePhoneNum refuses it, and under country code
        // 86 also when its length is not 11. For example, a 10-digit number under 86 shows the tip
        // even if the general check accepts it, while other country codes rely on the general
        // check alone.
        if ((code == CHINA_CODE && account.length() != CHINA_PHONE_LENGTH) || !CommonUtil.isMobilePhoneNum(account)) {
            etRegisterPhoneNumber.showErrorTips(getString(R.string.common_phone_number_error));
        } else {
            // Clearing the tip first keeps an earlier error from staying visible while a request
            // is in flight.
            etRegisterPhoneNumber.hideErrorTips();
            showPd(getString(R.string.remind_please_wait));
            // Long.parseLong needs digits within long range and throws NumberFormatException on
            // anything else, so the format check above has to guarantee that.
            UserBusinessManager.getInstance().doesUserExist(context, code, Long.parseLong(account), new ICallback<Void>() {
                @Override
                public void onResponse(Void o, Response response) {
                    // hidePd runs in every branch except 404. There the dialog stays up until the
                    // verification code request answers, so the user sees one wait across both
                    // requests.
                    if (response.getCode() == 200) {
                        hidePd();
                        Logger.d("用户存在");
                        Intent intent = new Intent(context, PhoneExistActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("account", Long.parseLong(account));
                        startActivity(intent);
                    } else if (response.getCode() == 404) {
                        // SetPasswordPhoneActivity opens only after the code was sent
                        // successfully, and it gets the same code and account extras as
                        // PhoneExistActivity.
                        UserBusinessManager.getInstance().sendPhoneVerifyCode(context, countryCode.getCode(),
                                Long.parseLong(account), new com.basic.util.Callback() {
                                    @Override
                                    public void doCallback(Boolean result, Object value) {
                                        hidePd();
                                        if (result) {
                                            Intent intent = new Intent(context, SetPasswordPhoneActivity.class);
                                            intent.putExtra("code", code);
                                            intent.putExtra("account", Long.parseLong(account));
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(context, value.toString(), Toast.LENGTH_SHORT).show();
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
                    // A network failure hides the dialog and shows the exception message, and the
                    // entered number stays for another try.
                    hidePd();
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Only emptiness affects the button's look; the format is checked later in clickNext.
     */
    private boolean checkBtnStatus() {
        boolean result;
        String account = etRegisterPhoneNumber.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnNext.setMissBackground();
            result = false;
        } else {
            btnNext.setFullBackground();
            result = true;
        }
        return result;
    }


    /**
     * Rejects only an empty number here, so clickNext can assume some text is present.
     */
    private boolean checkWhenClick() {
        boolean result;
        String account = etRegisterPhoneNumber.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_phone_number_empty));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }


    /**
     * Reacts to UserEvent.BIND_ACCOUNT, which RegisterEmailActivity posts after a guest bind
     * succeeds, so this screen closes along with the bind flow; every other event is ignored.
     */
    private OnEvent onEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() == UserEvent.BIND_ACCOUNT) { // 游客绑定成功
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a result intent is handled. A missing "country_code" extra
        // yields -1 and leaves the current selection.
        if (requestCode == 1 && data != null) {
            int code = data.getIntExtra("country_code", -1);
            if (code != -1) {
                countryCode.setCountryCode(code);
            }
        }
    }

}
