/*
 * Signs a user in with an email address and password, optionally binding a third-party account
 * passed in as a TempUser. The screen takes a prefilled address from the launching Intent or from
 * the cached email, and keeps the login button's look in step with both fields through onCallback.
 * On click it checks the input, asks the server whether the address exists, then logs in. A 404
 * sends the user to the not-registered screen. A 200 leads to login, and when a third-party user
 * is present it first checks whether that kind of account is already bound. Every successful login
 * ends in updateUserInfo, which saves the profile and records the login way.
 */
package cn.belvatix.android.signup.ui.login;

import android.content.DialogInterface;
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
import cn.belvatix.android.signup.ui.forget.ForgetPasswordInputEmailActivity;
import cn.belvatix.android.signup.ui.register.EmailNotRegisterActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.controller.UserCacheManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.ServerResponse;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

/**
 * 邮箱登录页
 *
 */
public class LoginEmailActivity extends SignupBaseActivity implements View.OnClickListener, OuterEditTextLayout.Callback {
    private TextView tvLoginPhone;
    private OuterEditTextLayout etLoginEmail;
    private OuterEditTextLayout etLoginPassword;
    private BelvatixLoginButton btnLogin;
    private String email;
    /**
     * When non-null, a login click takes the binding path, and updateUserInfo records the
     * third-party way instead of the account way; dismissing the cannot-bind dialog sets it back
     * to null so the next attempt is a plain login.
     */
    private TempUser tempUser;    //第三方用户信息
    /**
     * Holds the most recent cannot-bind dialog created by showHasBindMessage.
     */
    private BindPhoneActivity.CannotBindDialog dialog;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_login_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, since initData writes into the email field found
        // there; checkBtnStatus then sets the button to match whatever text was filled in.
        initView();
        initData(getIntent());
        checkBtnStatus();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        etLoginEmail = (OuterEditTextLayout) findViewById(R.id.login_email);
        etLoginPassword = (OuterEditTextLayout) findViewById(R.id.login_password);
        btnLogin = (BelvatixLoginButton) findViewById(R.id.btn_login);
        tvLoginPhone = (TextView) findViewById(R.id.tv_login_phone);
        btnLogin.setOnClickListener(this);
        etLoginEmail.setOnTextChanged(this);
        etLoginPassword.setOnTextChanged(this);
        tvLoginPhone.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent delivered to this activity reloads the address and tempUser from it, and
        // the button state is checked again for the new text.
        initData(intent);
        checkBtnStatus();
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        // A non-empty "account" extra wins; otherwise the cached email is used. tempUser is
        // overwritten on each call, so an Intent without "tempUser" turns binding mode off.
        email = intent.getStringExtra("account");
        tempUser = (TempUser) intent.getSerializableExtra("tempUser");
        if (!TextUtils.isEmpty(email)) {
            etLoginEmail.setText(email);
        } else {
            refreshView();
        }
    }

    protected void refreshView() {
        // The field is left untouched only when no email is cached; an empty cached string is
        // still written into it.
        String email = UserCacheManager.getInstance().getEmail();
        if (email != null) {
            etLoginEmail.getTxt().setText(email);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // Cleared on every click so a password error from an earlier attempt does not linger.
        etLoginPassword.hideErrorTips();    //隐藏密码输入框下面的提示
        if (clickId == R.id.btn_login) {  // 登录
            // checkWhenClick only tests for blank fields; the email format is checked later,
            // inside loginEmail or loginEmailWithBind.
            if (checkWhenClick()) {
                if (tempUser == null)
                    loginEmail();
                else loginEmailWithBind();
            }
        } else if (clickId == R.id.tv_forget_password) {    //忘记密码
            Intent intent = new Intent(context, ForgetPasswordInputEmailActivity.class);
            startActivity(intent);
        } else if (clickId == R.id.tv_login_phone) {    //使用手机号码登录
            Intent intent = new Intent(context, LoginPhoneActivity.class);
            startActivity(intent);
            // finish closes this screen, so switching to phone login replaces it rather than
            // stacking on top of it.
            finish();
        }
    }


    /**
     * 使用邮箱登录
     */
    private void loginEmail() {
        // The account is trimmed, but the password below is sent exactly as typed, so surrounding
        // spaces stay part of it.
        final String account = etLoginEmail.getTxt().getText().toString().trim();
        if (!CommonUtil.isEmail(account)) { // 前端校验邮箱是否合法
            etLoginEmail.showErrorTips(getString(R.string.common_email_error));     //显示提示信息
        } else {
            final String password = etLoginPassword.getTxt().getText().toString();
            showPd(getString(R.string.remind_logining));
            // The existence check runs before login so that an unknown address is routed to
            // registration instead of producing a login error; the progress dialog shown above is
            // hidden on every branch.
            UserBusinessManager.getInstance().doesUserExist(context, account, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.getCode() == 200) { // 用户存在
                        // On success the stored UserAppInfo is cloned and passed to
                        // updateUserInfo; on failure the message in obj is shown under the
                        // password field.
                        LoginManager.getInstance().login(context, account, password, new com.basic.util.Callback() {
                            @Override
                            public void doCallback(Boolean result, Object obj) {
                                hidePd();
                                if (result) {
                                    UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                                    updateUserInfo(userAppInfo);
                                } else {
                                    etLoginPassword.showErrorTips(obj.toString());
                                }
                            }
                        });
                    } else if (response.getCode() == 404) { //用户不存在 那就跳转到 该邮箱未注册页面
                        hidePd();
                        Intent intent = new Intent(context, EmailNotRegisterActivity.class);
                        // Forwards the address and tempUser, which is null on this plain path, so
                        // the next screen can prefill the address and choose between plain and
                        // bind registration.
                        intent.putExtra("account", account);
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
        }
    }


    /**
     * 使用第三方账号绑定邮箱登录
     */
    private void loginEmailWithBind() {
        final String account = etLoginEmail.getTxt().getText().toString().trim();
        if (!CommonUtil.isEmail(account)) { // 前端校验邮箱是否合法
            etLoginEmail.showErrorTips(getString(R.string.common_email_error));     //显示提示信息
        } else {
            final String password = etLoginPassword.getTxt().getText().toString();
            showPd(getString(R.string.remind_logining));
            // One flag per provider in the order Weixin, Weibo, QQ, matching the three booleans
            // passed to checkAccountIsBindThird; for example a QQ TempUser gives {false, false,
            // true}. A type outside these three leaves all flags false.
            final boolean[] isSelect = new boolean[3];    //第三方账号是否被勾选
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

            UserBusinessManager.getInstance().doesUserExist(context, account, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    // 404 and 200 are handled as in loginEmail, except that for 200 a bind check
                    // runs before the login.
                    if (response.getCode() == 404) { //用户不存在 那就跳转到 该邮箱未注册页面
                        hidePd();
                        Intent intent = new Intent(context, EmailNotRegisterActivity.class);
                        intent.putExtra("account", account);
                        intent.putExtra("tempUser", tempUser);
                        startActivity(intent);
                    } else if (response.getCode() == 200) {    //用户存在
                        //查询账号是否绑定了第三方账号
                        UserBusinessManager.getInstance().checkAccountIsBindThird(context, 0, 0, account, isSelect[0], isSelect[1], isSelect[2], new ICallback<ServerResponse>() {
                            @Override
                            public void onResponse(ServerResponse body, Response response) {
                                // True means the account already has this kind of third-party
                                // account bound, so the dialog is shown and no login happens;
                                // false goes on to login with the progress dialog still showing.
                                if (body.getBooleanResponse()) {   //返回true，表示该用户已经绑定第三方账号
                                    hidePd();
                                    showHasBindMessage();
                                } else {//如果该账号目前没有绑定第三方账号，就做正常的登录操作，成功后，将该第三方账号和改账号绑定
                                    doRealLogin(account, password);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                hidePd();
                                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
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
        }
    }


    /**
     * 做正常的登录操作，成功后，将该第三方账号和改账号绑定
     */
    private void doRealLogin(String account, final String password) {
        // Unlike in loginEmail, the progress dialog stays up after a successful login and is
        // hidden in updateUserInfo's callback; here it is hidden only on failure.
        LoginManager.getInstance().login(context, account, password, new com.basic.util.Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                    // The TempUser's openId is written into the matching provider field of the
                    // profile, so the server update below is what performs the binding.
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
                    updateUserInfo(userAppInfo);
                } else {
                    hidePd();
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示第三方账号已绑定其他账号的信息
     */
    private void showHasBindMessage() {
        // The dialog shows the address currently typed; pressing its button drops tempUser, so a
        // later login click takes the plain loginEmail path.
        dialog = new BindPhoneActivity.CannotBindDialog(context, etLoginEmail.getTxt().getText().toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tempUser = null;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 更新用户信息
     */
    private void updateUserInfo(final UserAppInfo userAppInfo) {
        // The profile is saved locally and sign-up success reported only after the server accepts
        // the update. The login way recorded is the third-party type when tempUser is set,
        // otherwise the account way. On failure the bind-fail toast appears and nothing is saved.
        UserBusinessManager.getInstance().updateUserAppInfo(context, UserBusinessManager.getInstance().getUserId(),
                userAppInfo, new com.basic.util.Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        if (result) {
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            BelvatixSignUp.doSuccess(context);
                            if (tempUser != null) { //保存用户本次使用的第三方快捷登录方式
                                LoginWayCache.saveThirdWay(context, tempUser.getType());
                            } else {
                                LoginWayCache.saveAccountWay(context);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 检查邮箱和密码框是否为空，修改登录按钮状态
     *
     * @return 为全满状态返回true
     */
    private boolean checkBtnStatus() {
        // Both fields are trimmed, so whitespace-only input keeps the button dimmed just as empty
        // input does.
        boolean isFull = false;
        String account = etLoginEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {       //邮箱为空，登录按钮不可点
            btnLogin.setMissBackground();
        } else {   //邮箱不为空，再检查密码
            String password = etLoginPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {     //密码为空，登录按钮不可点
                btnLogin.setMissBackground();
            } else {
                btnLogin.setFullBackground();        //点亮登录按钮
                isFull = true;
            }
        }
        return isFull;
    }


    /**
     * 点击登录按钮之前检查邮箱和密码是否为空
     *
     * @return 全通过返回true
     */
    private boolean checkWhenClick() {
        // Uses the same blank tests as checkBtnStatus but reports the first empty field by toast;
        // the email is tested first, so with both fields empty only the email message appears.
        boolean isPermitChange = false;
        String account = etLoginEmail.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {       //邮箱为空，提示
            ToastManager.showToastShort(context, getString(R.string.remind_email_empty));
        } else {   //邮箱不为空，再检查密码
            String password = etLoginPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {     //密码为空，提示
                ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            } else {
                isPermitChange = true;
            }
        }
        return isPermitChange;
    }

    @Override
    public void onCallback() {
        // Both input layouts call this on text change, so the button look follows each edit.
        checkBtnStatus();
    }

}
