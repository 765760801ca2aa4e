/*
 * Last step for a new email account: the user sets a password twice, the account is registered,
 * and then the third-party open id is written into the user's app info. Clicking finish runs
 * checkPassword, then LoginManager.register. On success it runs bind, which sends the updated app
 * info to the server. Only after the server accepts is it stored locally, the sign-up is marked
 * successful and the third-party login way is cached. The finish button's look follows both fields
 * through onCallback.
 */
package cn.belvatix.android.signup.ui.third.email;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

public class BindEmailSetPasswordActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {

    private OuterEditTextLayout etSetPassword;
    private OuterEditTextLayout etCheckPassword;
    private BelvatixLoginButton btnFinish;

    /**
     * The address from the "account" extra, used as the registration account.
     */
    private String email;
    private TempUser tempUser;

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
        etSetPassword = findViewById(R.id.set_password);
        etCheckPassword = findViewById(R.id.set_check_password);
        btnFinish = findViewById(R.id.btn_finish);

        etSetPassword.setOnTextChanged(this);
        etCheckPassword.setOnTextChanged(this);
        btnFinish.setOnClickListener(this);
    }

    private void initData() {
        email = getIntent().getStringExtra("account");
        tempUser = (TempUser) getIntent().getSerializableExtra("tempUser");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            registerWithBind();
        }
    }

    /**
     * The password sent to register is the untrimmed first field, the same text checkPassword
     * validated. A failed registration shows obj's text and stops before any binding.
     */
    private void registerWithBind() {
        if (checkPassword()) {
            LoginManager.getInstance().register(context, email, etSetPassword.getTxt().getText().toString(), new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    if (result) {
                        bind();
                    } else {
                        Toast.makeText(BindEmailSetPasswordActivity.this.context, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void bind() {
        // Starts from a clone of the stored app info; the store itself is written only at the
        // saveUserAppInfo call once the server reports success.
        final UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        // The open id goes into the field for the sign-in platform. For any other type the info is
        // sent without change.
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
        // The user id is read here, after registration has succeeded.
        UserBusinessManager.getInstance().updateUserAppInfo(context, UserBusinessManager.getInstance().getUserId(), userAppInfo, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                    BelvatixSignUp.doSuccess(context);
                    LoginWayCache.saveThirdWay(context, tempUser.getType());
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The first field is validated untrimmed by CommonUtil.isPassword, but the confirmation is
     * trimmed before comparing. So "abc123 " in both fields compares "abc123 " with "abc123", and
     * the mismatch tip appears. The error tip lands on whichever field failed.
     */
    private boolean checkPassword() {
        boolean flag = false;
        String passwprd1 = etSetPassword.getTxt().getText().toString();
        if (!CommonUtil.isPassword(passwprd1)) {
            etSetPassword.showErrorTips(getString(R.string.common_password_remind));
        } else {
            String password2 = etCheckPassword.getTxt().getText().toString().trim();
            if (!passwprd1.equals(password2)) {
                etCheckPassword.showErrorTips(getString(R.string.remind_passoword_inconsistent));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The full background needs both trimmed fields non-empty. Emptiness of the first field is
     * tested before the second is read.
     */
    private boolean checkBtnStatus() {
        boolean flag = false;
        String passwprd1 = etSetPassword.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(passwprd1)) {
            btnFinish.setMissBackground();
        } else {
            String password2 = etCheckPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password2)) {
                btnFinish.setMissBackground();
            } else {
                btnFinish.setFullBackground();
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Shows one toast when either trimmed field is empty and returns false in that case.
     */
    private boolean checkWhenClick() {
        boolean flag = true;
        String passwprd1 = etSetPassword.getTxt().getText().toString().trim();
        String password2 = etCheckPassword.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(passwprd1) || TextUtils.isEmpty(password2)) {
            ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            flag = false;
        }
        return flag;
    }

    /**
     * Both fields register this activity as their callback, so editing either one refreshes the
     * button.
     */
    @Override
    public void onCallback() {
        checkBtnStatus();
    }
}
