/*
 * Finishes an email sign-up whose address arrives in the "account" extra by asking for a password
 * twice and registering through LoginManager. Text changes in both fields refresh the finish
 * button's look. Pressing it first rejects empty fields. Then checkPassword validates the first
 * entry and compares it with the confirmation, and only after that is the register request sent.
 * Success passes control to BelvatixSignUp.doSuccess and stores the login way, and failure shows
 * the returned message.
 */
package cn.belvatix.android.signup.ui.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class SetPasswordEmailActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private OuterEditTextLayout etSetPassword;
    private OuterEditTextLayout etCheckPassword;
    private BelvatixLoginButton btnFinish;
    /**
     * Tells the first onResume apart from later ones; only later resumes force the soft keyboard
     * to stay visible.
     */
    private boolean isFirst = true;
    /**
     * Null when the extra was not given, and passed unchanged to LoginManager.register.
     */
    private String email;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_set_password_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        checkBtnStatus();
    }

    private void initView() {
        etSetPassword = (OuterEditTextLayout) findViewById(R.id.set_password);
        etCheckPassword = (OuterEditTextLayout) findViewById(R.id.set_check_password);
        btnFinish = (BelvatixLoginButton) findViewById(R.id.btn_finish);
        btnFinish.setOnClickListener(this);
        etSetPassword.setOnTextChanged(this);
        etCheckPassword.setOnTextChanged(this);
    }

    private void initData() {
        email = getIntent().getStringExtra("account");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            if (checkWhenClick()) {
                register();
            }
        }
    }

    private void register() {
        // The request goes out only if checkPassword passes, which also shows the inline tip that
        // explains a rejection.
        if (checkPassword()) {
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
    }
    /**
     * The first entry must pass CommonUtil.isPassword before the two are compared, so a weak
     * password is reported on the first field even when both entries match.
     */
    private boolean checkPassword() {
        boolean result = false;
        String setPassword = etSetPassword.getTxt().getText().toString();
        if (!CommonUtil.isPassword(setPassword)) {
            etSetPassword.showErrorTips(getString(R.string.common_password_remind));
        } else {
            // The first entry is taken as typed while the confirmation is trimmed, so a first
            // entry ending in a space never equals its confirmation.
            String checkPassword = etCheckPassword.getTxt().getText().toString().trim();
            if (!setPassword.equals(checkPassword)) {
                etCheckPassword.showErrorTips(getString(R.string.remind_passoword_inconsistent));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Both fields must be non-empty after trimming for the button to take its full look.
     */
    private boolean checkBtnStatus() {
        boolean result;
        String setPassword = etSetPassword.getTxt().getText().toString().trim();
        String checkPassword = etCheckPassword.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(setPassword) || TextUtils.isEmpty(checkPassword)) {
            btnFinish.setMissBackground();
            result = false;
        } else {
            btnFinish.setFullBackground();
            result = true;
        }
        return result;
    }

    /**
     * Checks emptiness only; format and matching are left to checkPassword, which register runs
     * after this passes.
     */
    private boolean checkWhenClick() {
        boolean result;
        String password1 = etSetPassword.getTxt().getText().toString().trim();
        String password2 = etCheckPassword.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
            ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches focus the first password field. After the first resume, for example when
        // coming back from another screen, the window is also told to keep the soft keyboard
        // visible.
        if (isFirst) {
            etSetPassword.getTxt().requestFocus();
            isFirst = false;
        } else {
            etSetPassword.getTxt().requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }
}
