/*
 * Collects an email and password to either create an account or, when UserBusinessManager reports
 * a guest session, attach the email to that guest. Each text change in either field calls
 * onCallback, which updates the next button's look through checkBtnStatus. Pressing next runs
 * checkWhenClick and then takes one of two paths. The guest path sends a TemporaryUserBindRequest
 * and, on success, posts UserEvent.BIND_ACCOUNT and closes. The other path first asks whether the
 * email is taken, then either opens EmailExistActivity or registers through LoginManager.
 */
package cn.belvatix.android.signup.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.TitleBar;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.TemporaryUserBindRequest;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class RegisterEmailActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private TitleBar titleBar;
    private OuterEditTextLayout etRegisterEmail;
    private OuterEditTextLayout etSetPassword;
    private BelvatixLoginButton btnNext;
    private TextView tvPhone;


    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_register_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData and checkBtnStatus, because both read the views it
        // looks up; checkBtnStatus here sets the button's starting look for either a prefilled or
        // an empty form.
        initView();
        initData();
        checkBtnStatus();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.toolbar);
        etRegisterEmail = (OuterEditTextLayout) findViewById(R.id.register_email);
        etSetPassword = (OuterEditTextLayout) findViewById(R.id.set_password);
        btnNext = (BelvatixLoginButton) findViewById(R.id.btn_register_next);
        tvPhone = (TextView) findViewById(R.id.tv_register_phone);
        btnNext.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        etRegisterEmail.setOnTextChanged(this);
        etSetPassword.setOnTextChanged(this);
        // Guest sessions reuse this screen for binding, so the title, the link text and the button
        // label are swapped.
        if (UserBusinessManager.getInstance().isGuest()) {
            titleBar.setTitle(R.string.quick_entrance_pair_with_email_title);
            tvPhone.setText(R.string.quick_entrance_pair_with_phone_title);
            btnNext.setText(R.string.quick_entrance_pair_finish);
        }
    }

    private void initData() {
        // A caller can prefill the email through the "account" extra; a missing or empty extra
        // leaves the field as laid out.
        String email = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(email)) {
            etRegisterEmail.setText(email);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.tv_register_phone) {
            Intent intent = new Intent(context, RegisterPhoneActivity.class);
            startActivity(intent);
            // Finishing here means the email and phone forms replace each other instead of
            // stacking, so back does not return to this form.
            finish();
        } else if (clickId == R.id.btn_register_next) {
            // Validation runs before either branch, so both the bind and the register path only
            // see a non-empty, well-formed email and a password that CommonUtil.isPassword
            // accepts.
            if (checkWhenClick()) {
                if (UserBusinessManager.getInstance().isGuest()) {
                    doBindEmail();
                } else {
                    doRegister();
                }
            }
        }
    }

    private void doBindEmail() {
        showPd(getString(R.string.remind_please_wait));
        TemporaryUserBindRequest request = new TemporaryUserBindRequest();
        // The email is trimmed but the password is sent as typed, so surrounding spaces stay part
        // of the password.
        request.setEmail(etRegisterEmail.getTxt().getText().toString().trim());
        request.setPassword(etSetPassword.getTxt().getText().toString());
        UserBusinessManager.getInstance().bindTemporaryUser(this, request, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object value) {
                // The dialog is hidden before either outcome is handled. On success the
                // BIND_ACCOUNT event lets listening screens such as RegisterPhoneActivity close
                // too. On failure value is shown through toString, so it has to be non-null.
                hidePd();
                if (result) {
                    LollypopEventBus.post(new LollypopEvent<>(UserEvent.BIND_ACCOUNT));
                    finish();
                } else {
                    ToastManager.showToastShort(context, value.toString());
                }
            }
        });
    }

    private void doRegister() {
        // Final so the anonymous callback can put it into the intent and pass it to register.
        final String email = etRegisterEmail.getTxt().getText().toString().trim();
        showPd(getString(R.string.remind_please_wait));
        UserBusinessManager.getInstance().doesUserExist(context, email, new ICallback<Void>() {
            @Override
            public void onResponse(Void o, Response response) {
                hidePd();
                // The outcome is read from the status code alone: 200 opens EmailExistActivity
                // with the email, 404 goes straight on to registration, and any other code shows
                // the server message.
                if (response.getCode() == 200) {
                    Intent intent = new Intent(context, EmailExistActivity.class);
                    intent.putExtra("account", email);
                    startActivity(intent);
                } else if (response.getCode() == 404) {
                    register(email);
                } else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A network failure only hides the dialog and shows the exception message, and the
                // form keeps its input for another try.
                hidePd();
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only sets the button's look, since onClick relies on checkWhenClick alone. Both values are
     * trimmed here, so a password made only of spaces keeps the missing look.
     */
    private boolean checkBtnStatus() {
        boolean result = false;
        String account = etRegisterEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnNext.setMissBackground();
        } else {
            String password = etSetPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                btnNext.setMissBackground();
            } else {
                btnNext.setFullBackground();
                result = true;
            }
        }
        return result;
    }


    /**
     * Reports only the first problem, in this order: an empty email as a toast, a malformed email
     * as an inline tip, then an empty or rejected password the same way. The password is not
     * trimmed here, so a password of three spaces passes the empty check and is left to
     * CommonUtil.isPassword.
     */
    private boolean checkWhenClick() {
        boolean result = false;
        String account = etRegisterEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_email_empty));
        } else if (!CommonUtil.isEmail(account)) {
            etRegisterEmail.showErrorTips(getString(R.string.common_email_error));
        } else {
            String password = etSetPassword.getTxt().getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            } else if (!CommonUtil.isPassword(password)) {
                etSetPassword.showErrorTips(getString(R.string.common_password_remind));
            } else {
                result = true;
            }
        }
        return result;
    }

    private void register(String email) {
        // The password is read from the field again when the existence check returns, not when
        // next was pressed. On success, control passes to BelvatixSignUp.doSuccess, and the
        // account login way is then stored in LoginWayCache.
        LoginManager.getInstance().register(context, email, etSetPassword.getTxt().getText().toString(), new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object value) {
                if (result) {
                    BelvatixSignUp.doSuccess(context);
                    LoginWayCache.saveAccountWay(context);
                } else {
                    Toast.makeText(context, value.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }
}
