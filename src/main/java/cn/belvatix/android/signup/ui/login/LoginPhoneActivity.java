/*
 * Phone-number login screen that signs a user in with country code, phone and password, or starts
 * WeChat or QQ sign-in. onCreate wires the views, fills the fields from intent extras or the user
 * cache, then picks which login ways to show based on the device language. The login button runs a
 * server existence check: a known phone logs in, and an unknown one opens registration. When a
 * third-party TempUser is pending, the known phone is first checked for an existing binding, then
 * logged in with the third-party id written into its UserAppInfo. The animationState field is
 * shared between onClick and the animator callbacks, which together run the show/hide panel of
 * extra login icons.
 */
package cn.belvatix.android.signup.ui.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.LoginWayCache;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.signup.ui.forget.ForgetPasswordInputPhoneActivity;
import cn.belvatix.android.signup.ui.register.PhoneNoRegisterActivity;
import cn.belvatix.android.signup.ui.third.phone.BindPhoneActivity;
import cn.belvatix.android.signup.widgets.CountryCodeLinearLayout;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.qq.QQLoginResult;
import cn.belvatix.android.thermometer.sns.weixin.AccessToken;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.controller.UserCacheManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.ServerResponse;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.ToastManager;

import java.util.Locale;

/**
 * Acts as its own click listener, as the listener for the panel animators (visibility and alpha),
 * and as the OuterEditTextLayout callback so that every text edit re-evaluates the login button.
 */
public class LoginPhoneActivity extends SignupBaseActivity implements View.OnClickListener, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, OuterEditTextLayout.Callback {
    /**
     * Duration in milliseconds for every animator of the extra-login panel, so the text and icons
     * move in step.
     */
    private static final long ANIMATION_TIME = 500;
    /**
     * Only country code 86 gets the fixed-length check; other codes rely on
     * CommonUtil.isMobilePhoneNum alone.
     */
    private static final int CHINA_CODE = 86;
    private static final int CHINA_PHONE_LENGTH = 11;
    /**
     * animationState values: STATE_NONE lets onClick open the panel and third-party entries, and
     * the other two mark a running hide or show.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SHOW_TO_HIDE = 1;
    private static final int STATE_HIDE_TO_SHOW = 2;
    /**
     * Horizontal step between the panel icons, in pixels. It sizes the panel (2 or 3 steps) and
     * sets the translationX targets of the icons.
     */
    private static final int LOGIN_BUTTON_DISTANCE = CommonUtil.dpToPx(60);
    // Request code of the QQ login activity result.
    private static final int REQUEST_QQ_LOGIN = 11101;
    /**
     * Set before the animators start and reset to STATE_NONE in onAnimationEnd, so a second tap on
     * the panel during the 500 ms is ignored.
     */
    private int animationState = STATE_NONE;
    /**
     * Written by checkInstallWeChat. It decides the panel width and whether the WeChat icon takes
     * part in the animations.
     */
    private boolean isInstallWechat = true;
    private CountryCodeLinearLayout countryCode;
    private OuterEditTextLayout etPhoneNumber;
    private OuterEditTextLayout etPassword;
    private BindPhoneActivity.CannotBindDialog dialog;

    private View loginWithEmail;
    private View vgMoreLogin;
    private BelvatixLoginButton btnLogin;
    private TextView tvMoreLogin;
    /**
     * Non-null while a third-party account waits to be bound to a phone. It switches the login
     * button to the bind path and hides the third-party entry. showHasBindMessage clears it.
     */
    private TempUser tempUser;
    private RelativeLayout llMoreLogin;
    private ImageView ivLoginEmail;
    private ImageView ivLoginWechat;
    private ImageView ivLoginQQ;


    /**
     * Lets onResume skip forcing the soft keyboard on the first resume only.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData(getIntent());
        checkLocalLanguage();
        checkBtnStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        checkBtnStatus();
    }

    /**
     * Reads the extras that doRegister also writes ("code", "account", "tempUser"). An account of
     * -1 means none was passed. For example, account 13800138000 with code 86 fills both fields,
     * and no account falls back to the cached phone and country.
     */
    private void initData(Intent intent) {
        int code = intent.getIntExtra("code", -1);
        long phone = intent.getLongExtra("account", -1);
        tempUser = (TempUser) intent.getSerializableExtra("tempUser");
        if (phone != -1) {
            countryCode.setCountryCode(code);
            etPhoneNumber.setText(String.valueOf(phone));
        } else {
            refreshView();
        }
        checkTempUser();
    }

    /**
     * A pending third-party user hides the other login ways. Without one, only the "zh" locale
     * shows them, and other locales leave the visibility as it was.
     */
    private void checkTempUser() {
        if (tempUser != null) {
            vgMoreLogin.setVisibility(View.GONE);
        } else if ("zh".equals(Locale.getDefault().getLanguage())) {
            vgMoreLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cached values of 0 or less are skipped, so the fields keep whatever they already hold.
     */
    private void refreshView() {
        long phone = UserCacheManager.getInstance().getPhoneNo();
        if (phone > 0) {
            etPhoneNumber.getTxt().setText(String.valueOf(phone));
        }
        int country = UserCacheManager.getInstance().getCountryCode();
        if (country > 0) {
            countryCode.setCountryCode(country);
        }
    }

    /**
     * Both text fields report edits to onCallback, which keeps the login button's look in line
     * with their content.
     */
    private void initView() {
        countryCode = (CountryCodeLinearLayout) findViewById(R.id.login_country_code);
        etPhoneNumber = (OuterEditTextLayout) findViewById(R.id.login_phone_number);
        etPassword = (OuterEditTextLayout) findViewById(R.id.login_password);
        etPhoneNumber.setOnTextChanged(this);
        etPassword.setOnTextChanged(this);
        vgMoreLogin = findViewById(R.id.ll_more_login);
        loginWithEmail = findViewById(R.id.tv_login_email);
        btnLogin = (BelvatixLoginButton) findViewById(R.id.btn_login);
        tvMoreLogin = (TextView) findViewById(R.id.tv_more_login);
        llMoreLogin = (RelativeLayout) findViewById(R.id.rl_more_login);
        ivLoginEmail = (ImageView) findViewById(R.id.iv_login_email);
        ivLoginWechat = (ImageView) findViewById(R.id.iv_login_wechat);
        ivLoginQQ = (ImageView) findViewById(R.id.iv_login_qq);
        btnLogin.setOnClickListener(this);
        tvMoreLogin.setOnClickListener(this);
        ivLoginEmail.setOnClickListener(this);
        ivLoginWechat.setOnClickListener(this);
        ivLoginQQ.setOnClickListener(this);
        loginWithEmail.setOnClickListener(this);
    }

    /**
     * check the local language and set visibility for login item.
     */
    private void checkLocalLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Non-Chinese locales get the plain email link and no third-party panel. Chinese locales
        // get the panel, sized by checkInstallWeChat.
        if (!"zh".equals(language)) {
            loginWithEmail.setVisibility(View.VISIBLE);
            vgMoreLogin.setVisibility(View.GONE);
        } else {
            loginWithEmail.setVisibility(View.GONE);
            vgMoreLogin.setVisibility(View.VISIBLE);
            checkInstallWeChat();
        }
    }

    /**
     * Sizes the panel to the visible icons: without WeChat it is 2 × 60dp = 120dp (email and QQ),
     * and with it 3 × 60dp = 180dp.
     */
    private void checkInstallWeChat() {
        if (!SNS.checkWeixinSupport(context)) {
            ivLoginWechat.setVisibility(View.GONE);
            isInstallWechat = false;
            ViewGroup.LayoutParams llMoreLoginLayoutParams = llMoreLogin.getLayoutParams();
            llMoreLoginLayoutParams.width = LOGIN_BUTTON_DISTANCE * 2;
            llMoreLogin.setLayoutParams(llMoreLoginLayoutParams);
        } else {
            ivLoginWechat.setVisibility(View.VISIBLE);
            isInstallWechat = true;
            ViewGroup.LayoutParams llMoreLoginLayoutParams = llMoreLogin.getLayoutParams();
            llMoreLoginLayoutParams.width = LOGIN_BUTTON_DISTANCE * 3;
            llMoreLogin.setLayoutParams(llMoreLoginLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.tv_forget_password) {
            Intent intent = new Intent(context, ForgetPasswordInputPhoneActivity.class);
            startActivity(intent);
        } else if (clickId == R.id.tv_login_email) {
            Intent intent = new Intent(context, LoginEmailActivity.class);
            startActivity(intent);
            finish();
        } else if (clickId == R.id.btn_login) {
            if (checkWhenClick()) {
                if (tempUser == null) {
                    loginPhoneWithoutBind();
                } else {
                    loginPhoneWithBind();
                }
            }
        }
        if (animationState == STATE_NONE) {
            if (clickId == R.id.tv_more_login) {
                // llMoreLogin visibility is what tells show from hide, because onAnimationEnd sets
                // it to GONE only after a hide finishes.
                if (llMoreLogin.getVisibility() == View.GONE) {
                    showMoreLoginAnimation();
                } else {
                    hideMoreLoginAnimation();
                }
            } else if (clickId == R.id.iv_login_email) {
                Intent intent = new Intent(context, LoginEmailActivity.class);
                startActivity(intent);
                finish();
            }
            if (!CommonUtil.isFastDoubleClick()) {
                if (clickId == R.id.iv_login_wechat) {
                    loginWechat();
                } else if (clickId == R.id.iv_login_qq) {
                    loginQq();
                }
            }
        }
    }

    /**
     * check btn status, if can click ,change btn background
     *
     * @return true can click,.false cannot
     */
    private boolean checkBtnStatus() {
        boolean result = false;
        // Input is trimmed, so a field holding only spaces counts as empty. The shown callers
        // ignore the returned flag and use this only for the button background.
        String account = etPhoneNumber.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            btnLogin.setMissBackground();
        } else {
            String password = etPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                btnLogin.setMissBackground();
            } else {
                btnLogin.setFullBackground();
                result = true;
            }
        }
        return result;
    }

    /**
     * check btn is clickable when click;
     *
     * @return true: can click  ;false cannot
     */
    private boolean checkWhenClick() {
        boolean result = false;
        // The phone is checked before the password, so at most one toast appears per tap.
        String account = etPhoneNumber.getTxt().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastManager.showToastShort(context, getString(R.string.remind_phone_number_empty));
        } else {
            String password = etPassword.getTxt().getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastManager.showToastShort(context, getString(R.string.common_password_empty));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * If not bind third ,do login.
     */
    private void loginPhoneWithoutBind() {
        final int code = countryCode.getCode();
        String account = etPhoneNumber.getTxt().getText().toString().trim();
        // The entry is rejected when it is not a mobile number, or when code 86 has other than 11
        // digits. For example, 86 with "1380013800" (10 digits) shows the error tip. Long.valueOf
        // then parses the accepted digits.
        if ((code == CHINA_CODE && account.length() != CHINA_PHONE_LENGTH) || !CommonUtil.isMobilePhoneNum(account)) {
            etPhoneNumber.showErrorTips(getString(R.string.common_phone_number_error));
        } else {
            etPhoneNumber.hideErrorTips();
            final long phoneNumber = Long.valueOf(account);
            // The password is sent as typed, not trimmed, although its emptiness was checked on
            // the trimmed text.
            final String password = etPassword.getTxt().getText().toString();
            showPd(getString(R.string.remind_logining));
            // The progress dialog stays up on 200, and the login and update callbacks hide it
            // later. The 404 and error branches hide it here.
            UserBusinessManager.getInstance().doesUserExist(context, code, phoneNumber, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.getCode() == 200) {
                        doLogin(code, phoneNumber, password);
                    } else if (response.getCode() == 404) {
                        hidePd();
                        doRegister(code, phoneNumber);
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
     * Same validation as loginPhoneWithoutBind. Here 200 means the phone already has an account,
     * so it goes to doRealBind to check for a binding. A 404 goes to registration, which carries
     * tempUser along.
     */
    private void loginPhoneWithBind() {
        final int code = countryCode.getCode();
        String account = etPhoneNumber.getTxt().getText().toString().trim();
        if ((code == CHINA_CODE && account.length() != CHINA_PHONE_LENGTH) || !CommonUtil.isMobilePhoneNum(account)) {
            etPhoneNumber.showErrorTips(getString(R.string.common_phone_number_error));
        } else {
            etPhoneNumber.hideErrorTips();
            final long phoneNumber = Long.valueOf(account);
            final String password = etPassword.getTxt().getText().toString();
            showPd(getString(R.string.remind_logining));
            UserBusinessManager.getInstance().doesUserExist(context, code, phoneNumber, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.getCode() == 404) {
                        doRegister(code, phoneNumber);
                    } else if (response.getCode() == 200) {
                        doRealBind(code, phoneNumber, password);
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

    private void doLogin(final int code, final long phoneNumber, final String password) {
        // On success, the stored UserAppInfo is copied and pushed through updateUserInfo. Sign-up
        // completion happens only after that server update succeeds.
        LoginManager.getInstance().login(context, code, phoneNumber, password, new Callback() {
            @Override
            public void doCallback(Boolean isSuccess, Object o) {
                hidePd();
                if (isSuccess) {
                    UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                    updateUserInfo(userAppInfo);
                } else {
                    Toast.makeText(context, o.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void doLogin(final TempUser tempUser) {
        // Completes a third-party login once the token is fetched, and records the third-party
        // type as the last login way.
        LoginManager.getInstance().loginThirdParty(context, tempUser, new Callback() {
            @Override
            public void doCallback(Boolean isSuccess, Object o) {
                hidePd();
                if (isSuccess) {
                    BelvatixSignUp.doSuccess(context);
                    LoginWayCache.saveThirdWay(context, tempUser.getType());
                } else {
                    Toast.makeText(context, o.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The phone is not registered, open the register activity.
     *
     * @param code        The country code.
     * @param phoneNumber The phone number.
     */
    private void doRegister(int code, long phoneNumber) {
        // The extras use the same keys initData reads. tempUser may be null here, which the
        // register screen receives unchanged.
        hidePd();
        Intent intent = new Intent(context, PhoneNoRegisterActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("account", phoneNumber);
        intent.putExtra("tempUser", tempUser);
        startActivity(intent);
    }


    /**
     * Check whether the account is already bound to the third party, otherwise login and bind.
     *
     * @param code        The country code.
     * @param phoneNumber The phone number.
     * @param password    The password.
     */
    private void doRealBind(final int code, final long phoneNumber, final String password) {
        // One flag per platform in the order Weixin, Weibo, QQ. For example, a QQ tempUser gives
        // {false, false, true}. Types not listed leave all flags false.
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
        UserBusinessManager.getInstance().checkAccountIsBindThird(context, code, phoneNumber, null, isSelect[0]
                , isSelect[1], isSelect[2], new ICallback<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse body, Response response) {
                        // A true response means the phone is already bound to that platform, so
                        // the bind stops with a dialog. Otherwise the login and bind continue with
                        // the progress dialog still up.
                        if (body.getBooleanResponse()) {
                            hidePd();
                            showHasBindMessage();
                        } else {
                            doLoginAndBind(code, phoneNumber, password);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hidePd();
                        Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void doLoginAndBind(int code, long phoneNumber, String password) {
        // After a successful login, the third-party openId goes into the field that matches
        // tempUser's type. updateUserInfo then stores the binding on the server before finishing
        // sign-up.
        LoginManager.getInstance().login(context, code, phoneNumber, password, new Callback() {
            @Override
            public void doCallback(Boolean isSuccess, Object o) {
                hidePd();
                if (isSuccess) {
                    UserAppInfo userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage
                            .getUserAppInfo(context));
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
                    updateUserInfo(userAppInfo);
                } else {
                    Toast.makeText(context, o.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showHasBindMessage() {
        // The dialog shows the phone as typed. Confirming clears tempUser, so the next login tap
        // takes loginPhoneWithoutBind.
        dialog = new BindPhoneActivity.CannotBindDialog(context, etPhoneNumber.getTxt().getText().toString(), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tempUser = null;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateUserInfo(final UserAppInfo userAppInfo) {
        // The local UserAppInfo is saved only after the server accepts the update, followed by
        // sign-up success and recording the account login way. On failure, nothing local changes.
        UserBusinessManager.getInstance().updateUserAppInfo(context, UserBusinessManager.getInstance().getUserId(),
                userAppInfo, new Callback() {
                    @Override
                    public void doCallback(Boolean isSuccess, Object o) {
                        hidePd();
                        if (isSuccess) {
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            BelvatixSignUp.doSuccess(context);
                            LoginWayCache.saveAccountWay(context);
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.common_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void loginWechat() {
        // A null token counts as failure and posts a SIGN_OUT event. Otherwise a Weixin TempUser
        // is built from the token and openID and sent through login.
        showPd(getString(R.string.remind_logining));
        SNS.loginWeixin(new SNSCallback<AccessToken>() {
            @Override
            public void doCallback(AccessToken accessToken) {
                if (accessToken == null) {
                    hidePd();
                    LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
                    Toast.makeText(context, getString(R.string.remind_thirdparty_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.remind_third_party_successfully), Toast.LENGTH_SHORT)
                            .show();
                    final TempUser tempUser = new TempUser(TempUser.TempUserType.Weixin,
                            accessToken.getAccessToken(), accessToken.getOpenID());
                    login(tempUser);
                }
            }
        });
    }

    private void loginQq() {
        // The activity itself is passed, and the outcome comes back in onActivityResult under
        // REQUEST_QQ_LOGIN. The progress dialog stays up until then.
        showPd(getString(R.string.remind_logining));
        SNS.loginQQ(this);
    }

    /**
     * Shared failure exit for the third-party paths: hides the progress dialog, broadcasts
     * SIGN_OUT and shows a generic failure toast.
     */
    private void loginFail() {
        hidePd();
        LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
        Toast.makeText(context, R.string.common_login_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Login with a third party account.
     *
     * @param tempUser The third party user.
     */
    private void login(final TempUser tempUser) {
        // A 200 means the third-party account is known, so a token is fetched and then
        // doLogin(TempUser) logs in. A 404 sends the user to BindPhoneActivity with the TempUser
        // to link a phone. Any other code or a network failure ends in loginFail.
        UserBusinessManager.getInstance().doesUserExist(this, tempUser, new ICallback<Void>() {

            @Override
            public void onResponse(Void body, Response response) {
                if (response.getCode() == 200) {
                    LoginManager.getInstance().getToken(context, tempUser, new Callback() {
                        @Override
                        public void doCallback(Boolean isSuccess, Object o) {
                            if (isSuccess) {
                                doLogin(tempUser);
                            } else {
                                hidePd();
                                loginFail();
                            }
                        }
                    });
                } else if (response.getCode() == 404) {
                    hidePd();
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    intent.putExtra("tempUser", tempUser);
                    startActivity(intent);
                } else {
                    hidePd();
                    loginFail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loginFail();
            }
        });
    }

    /**
     * Show the other login ways with animation.
     */
    private void showMoreLoginAnimation() {
        // Only the tvMoreLogin animator has listeners, so its start, end and updates drive the
        // visibility, enabled state and alpha of all icons. The text rises 55dp. With WeChat, the
        // WeChat and QQ icons shift by 60dp and 120dp. Without it, QQ shifts by 60dp.
        animationState = STATE_HIDE_TO_SHOW;
        ValueAnimator tvMoreLoginAnimation =
                ObjectAnimator.ofFloat(tvMoreLogin, "translationY", -CommonUtil.dpToPx(55));
        tvMoreLoginAnimation.setDuration(ANIMATION_TIME);
        tvMoreLoginAnimation.addListener(this);
        tvMoreLoginAnimation.addUpdateListener(this);
        tvMoreLoginAnimation.start();
        if (isInstallWechat) {
            ValueAnimator wechatAnimation =
                    ObjectAnimator.ofFloat(ivLoginWechat, "translationX", LOGIN_BUTTON_DISTANCE * 1);
            wechatAnimation.setDuration(ANIMATION_TIME);
            wechatAnimation.start();
            ValueAnimator qqAnimation = ObjectAnimator.ofFloat(ivLoginQQ, "translationX", LOGIN_BUTTON_DISTANCE * 2);
            qqAnimation.setDuration(ANIMATION_TIME);
            qqAnimation.start();
        } else {
            ValueAnimator qqAnimation = ObjectAnimator.ofFloat(ivLoginQQ, "translationX", LOGIN_BUTTON_DISTANCE * 1);
            qqAnimation.setDuration(ANIMATION_TIME);
            qqAnimation.start();
        }
    }

    /**
     * Hide the other login ways with animation.
     */
    private void hideMoreLoginAnimation() {
        // Every animated view returns to translation 0. QQ is always reset, and WeChat only when
        // it is shown.
        animationState = STATE_SHOW_TO_HIDE;
        ValueAnimator tvMoreLoginXAnimation = ObjectAnimator.ofFloat(tvMoreLogin, "translationY", 0f);
        tvMoreLoginXAnimation.setDuration(ANIMATION_TIME);
        tvMoreLoginXAnimation.addListener(this);
        tvMoreLoginXAnimation.addUpdateListener(this);
        tvMoreLoginXAnimation.start();
        if (isInstallWechat) {
            ValueAnimator wechatAnimation = ObjectAnimator.ofFloat(ivLoginWechat, "translationX", 0f);
            wechatAnimation.setDuration(ANIMATION_TIME);
            wechatAnimation.start();
        }
        ValueAnimator qqAnimation = ObjectAnimator.ofFloat(ivLoginQQ, "translationX", 0f);
        qqAnimation.setDuration(ANIMATION_TIME);
        qqAnimation.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            etPhoneNumber.getTxt().requestFocus();
            isFirst = false;
        } else {
            etPhoneNumber.getTxt().requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful QQ result becomes a QQ TempUser and goes through the same login path as
        // WeChat. A cancelled or failed result hides the progress dialog and broadcasts SIGN_OUT.
        if (requestCode == REQUEST_QQ_LOGIN) {
            if (resultCode == RESULT_OK) {
                QQLoginResult qqLoginResult = SNS.getQQLoginResult(data);
                TempUser tempUser = new TempUser(TempUser.TempUserType.QQ,
                        qqLoginResult.getToken(), qqLoginResult.getOpenId());
                login(tempUser);
                Toast.makeText(context, getString(R.string.remind_third_party_successfully),
                        Toast.LENGTH_SHORT).show();
            } else {
                hidePd();
                LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
                Toast.makeText(context, getString(R.string.remind_thirdparty_fail), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == 1) {
            // Results under request code 1 that carry a country_code extra update the selector. A
            // missing extra (-1) or null data leaves it unchanged.
            if (data != null) {
                int code = data.getIntExtra("country_code", -1);
                if (code != -1) {
                    countryCode.setCountryCode(code);
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animationState == STATE_HIDE_TO_SHOW) {
            llMoreLogin.setVisibility(View.VISIBLE);
        }
        ivLoginEmail.setEnabled(false);
        ivLoginWechat.setEnabled(false);
        ivLoginQQ.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animationState == STATE_SHOW_TO_HIDE) {
            llMoreLogin.setVisibility(View.GONE);
        }
        ivLoginEmail.setEnabled(true);
        ivLoginWechat.setEnabled(true);
        ivLoginQQ.setEnabled(true);
        animationState = STATE_NONE;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fraction = animation.getAnimatedFraction();
        if (animationState == STATE_HIDE_TO_SHOW) {
            ivLoginEmail.setAlpha(fraction);
            ivLoginWechat.setAlpha(fraction);
            ivLoginQQ.setAlpha(fraction);
        } else if (animationState == STATE_SHOW_TO_HIDE) {
            ivLoginEmail.setAlpha(1 - fraction);
            ivLoginWechat.setAlpha(1 - fraction);
            ivLoginQQ.setAlpha(1 - fraction);
        }
    }

    @Override
    public void onCallback() {
        checkBtnStatus();
    }

}
