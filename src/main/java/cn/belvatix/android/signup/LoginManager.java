/*
 * Coordinates login, registration, guest mode and the choice of sign-in and sign-up screens,
 * passing account calls to UserBusinessManager. After an explicit login succeeds, it runs the
 * configured BaseSyncData, saves the time-zone id and enters handlerDataAfterLogin; auto-login and
 * registration enter that method directly. handlerDataAfterLogin marks the user logged in, copies
 * the register time zone, country and family member id to other modules, reprocesses stored data
 * on an io thread if the saved zone id differs, and then calls back and posts SIGN_IN. The steps
 * share isLogin and the stored zone id.
 */
package cn.belvatix.android.signup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.login.LoginPhoneActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.signup.ui.register.RegisterPhoneActivity;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.BelvatixTemperature;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.controller.UserCacheManager;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginManager {

    /**
     * Serves as both the SharedPreferences file name and the key of the last handled time-zone id.
     */
    private static final String NAME = "LoginManagerNew";
    private static final String NAME_TEMPERATURE = NAME + "_TEMPERATURE";
    /**
     * Created eagerly, so getInstance never returns null and every caller shares isLogin and
     * syncData.
     */
    private static LoginManager instance = new LoginManager();

    /**
     * Kept only in memory. handlerDataAfterLogin sets it, logout clears it, and needHandleTimezone
     * requires it before any time-zone reprocessing.
     */
    private boolean isLogin;
    /**
     * Defaults to the base class, which reports success at once; BelvatixSignUp.setSyncData
     * replaces it.
     */
    private BaseSyncData syncData = new BaseSyncData();

    public static LoginManager getInstance() {
        return instance;
    }

    private LoginManager() {
    }

    void setSyncData(BaseSyncData syncData) {
        this.syncData = syncData;
    }

    /**
     * Unlike the explicit logins, a successful auto-login neither runs syncData nor saves the zone
     * id first, so checkTimeZone may reprocess stored data if the zone changed.
     */
    void autoLogin(final Context context, final Callback cb) {
        UserBusinessManager.getInstance().autoLogin(context, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    handlerDataAfterLogin(context, cb, null);
                } else {
                    cb.doCallback(false, null);
                }
            }
        });
    }

    public void loginThirdParty(final Context context, TempUser tempUser, final Callback cb) {
        UserBusinessManager.getInstance().login(context, tempUser, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                doLoginResult(context, result, obj, cb);
            }
        });
    }

    public void loginGuestMode(final Context context, String temporaryId, String pwd, final Callback cb) {
        // Guest login uses the same server call with a zero country code and phone and an empty
        // email, and names the account by the temporary id.
        UserBusinessManager.getInstance().login(context, 0, 0, "", temporaryId, pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                doLoginResult(context, result, obj, cb);
            }
        });
    }

    public void login(final Context context, String email, String pwd, final Callback cb) {
        UserBusinessManager.getInstance().login(context, 0, 0, email, pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                doLoginResult(context, result, obj, cb);
            }
        });
    }

    public void login(final Context context, int countryCode, long phone, String pwd, final Callback cb) {
        UserBusinessManager.getInstance().login(context, countryCode, phone, "", pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                doLoginResult(context, result, obj, cb);
            }
        });
    }

    /**
     * Shared by every explicit login. A failure from either the login or the sync reaches cb as
     * false and leaves the logged-in state untouched.
     */
    private void doLoginResult(final Context context, Boolean result, final Object obj, final Callback cb) {
        if (result) {
            syncData.syncDataWithServer(context, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    if (result) {
                        // Saving the current zone id before handlerDataAfterLogin makes
                        // needHandleTimezone see a match, so checkTimeZone skips reprocessing
                        // after a fresh login.
                        LoginManager.this.handleTimezone(context);
                        // obj here is the sync callback's argument, which hides the login result;
                        // with the base BaseSyncData and with syncTemperatureAndBodyStatus it is
                        // null.
                        handlerDataAfterLogin(context, cb, obj);
                    } else {
                        cb.doCallback(false, obj);
                    }
                }
            });
        } else {
            cb.doCallback(false, obj);
        }
    }

    /**
     * 用户注册
     *
     * @param context          Context
     * @param temporaryId      临时ID
     * @param password         密码
     * @param callback 回调
     */
    public void registerGuest(final Context context, String temporaryId, String password, final Callback callback) {
        // A successful guest registration goes straight to the post-login steps without running
        // syncData, and a failure passes the server's obj on.
        UserBusinessManager.getInstance().registerGuest(context, temporaryId, password, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    handlerDataAfterLogin(context, callback, null);
                } else {
                    // 注册失败
                    if (callback != null) {
                        callback.doCallback(false, obj);
                    }
                }
            }
        });
    }

    /**
     * 用户注册
     * @param context Context
     * @param email 邮箱
     * @param pwd  密码
     * @param callback 回调
     */
    public void register(final Context context, String email, String pwd, final Callback callback) {
        UserBusinessManager.getInstance().registerEmail(context, email, pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    handlerDataAfterLogin(context, callback, null);
                } else {
                    // 注册失败
                    if (callback != null) {
                        callback.doCallback(false, obj);
                    }
                }
            }
        });
    }

    /**
     * 用户注册
     * @param context Context
     * @param phoneNo 手机号
     * @param pwd 密码
     * @param countryCode 国家码
     * @param verCode 验证码
     * @param callback 回调
     */
    public void register(final Context context, long phoneNo, String pwd, int countryCode, int verCode, final Callback callback) {
        UserBusinessManager.getInstance().registerPhone(context, phoneNo, pwd, countryCode, verCode, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    handlerDataAfterLogin(context, callback, null);
                } else {
                    // 注册失败
                    if (callback != null) {
                        callback.doCallback(false, obj);
                    }
                }
            }
        });
    }

    /**
     * 登录获取token
     * @param context Context
     * @param tempUser 临时用户信息
     * @param cb 回调
     */
    public void getToken(final Context context, TempUser tempUser, final Callback cb) {
        // For a type not listed below, appId and provider stay empty and are sent as they are.
        String appId = "";
        String provider = "";
        switch (tempUser.getType()) {
            case Weibo:
                appId = BelvatixSignUp.getWeiboAppId();
                provider = "Sina";
                break;
            case Weixin:
                appId = BelvatixSignUp.getWeixinAppId();
                provider = "Weixin";
                break;
            case QQ:
                appId = BelvatixSignUp.getQqAppId();
                provider = "QQ";
                break;

        }

        UserBusinessManager.getInstance().getServiceAccessToken(context, appId, provider, tempUser.getAccessToken(), tempUser.getOpenId(), new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                // The token request's result and payload reach cb unchanged; no login or sync
                // happens here.
                cb.doCallback(result, obj);
            }
        });
    }

    private void handlerDataAfterLogin(final Context context, final Callback cb, final Object obj) {
        // Set before checkTimeZone, because needHandleTimezone returns false while isLogin is
        // false.
        isLogin = true;

        // Expects UserBusinessManager to hold a user model once login or registration has
        // succeeded.
        UserModel userModel = UserBusinessManager.getInstance().getUserModel();
        BodyStatusManager.getInstance().setUserRegisterTimezone(context, userModel.getRegisterTimezone());
        TemperatureManager.getInstance().setUserRegisterTimezone(context, userModel.getRegisterTimezone());
        // 保存国家码
        LanguageManager.saveCountry(context, userModel.getCountry());
        // 设置家庭成员ID
        BelvatixTemperature.setFamilyMemberId(context, UserBusinessManager.getInstance().getFamilyMemberId());

        // 处理timezone
        checkTimeZone(context, new Callback() {
            @Override
            public void doCallback(Boolean result, Object object) {
                // Reached only from onComplete, so the caller's callback and the SIGN_IN event
                // wait until the time-zone work on the io thread has finished.
                doNext(cb, obj);
            }
        });
    }

    private void doNext(Callback cb, Object obj) {
        if (cb != null) {
            // The caller is told before SIGN_IN is posted, and the event is posted even when cb is
            // null.
            cb.doCallback(true, obj);
        }

        // 登陆成功事件
        LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_IN));
    }

    /**
     * Runs the check and any reprocessing on the io scheduler and delivers completion on the main
     * thread, where cb gets true.
     */
    private void checkTimeZone(final Context context, final Callback cb) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                if (needHandleTimezone(context)) {
                    BodyStatusManager.getInstance().handleTimezone(UserBusinessManager.getInstance().getUserId());
                    TemperatureManager.getInstance().handleTimezone(UserBusinessManager.getInstance().getUserId());
                    // Records the current zone id, so the next check returns false until the
                    // device zone changes again.
                    LoginManager.this.handleTimezone(context);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (cb != null){
                    cb.doCallback(true, null);
                }
            }
        });
    }

    private void handleTimezone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites the single stored id, so only the latest handled zone is remembered.
        editor.putString(NAME, TimeUtil.getDefaultTimeZoneId());
        editor.apply();
    }

    public boolean needHandleTimezone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String saveId = sharedPreferences.getString(NAME,  "");
        Logger.i("check timezone, saveId : " + saveId + ", defaultId : " + TimeUtil.getDefaultTimeZoneId());
        // Example: if the user is logged in and the stored id belongs to an earlier zone, a device
        // now in another zone gives true. After logout it gives false whatever id is stored.
        return isLogin && !saveId.equals(TimeUtil.getDefaultTimeZoneId());
    }

    public void logout() {
        // Clears only the in-memory flag and keeps the stored time-zone id.
        isLogin = false;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void clickRegisterButton(Context context) {
        BelvatixStatistics.onEvent(EventConstants.PageSignUporIn_ButtonSignUp_Click);
        bingPhoneOrEmail(context);
    }

    public void bingPhoneOrEmail(Context context) {
        // A Chinese locale opens phone registration, and any other locale opens email
        // registration.
        if (LanguageManager.getInstance().isChinese(context)) {
            context.startActivity(new Intent(context, RegisterPhoneActivity.class));
        } else {
            context.startActivity(new Intent(context, RegisterEmailActivity.class));
        }
    }

    public void clickLoginButton(Context context) {
        BelvatixStatistics.onEvent(EventConstants.PageSignUporIn_ButtonSignIn_Click);


        long phone = UserCacheManager.getInstance().getPhoneNo();
        String email = UserCacheManager.getInstance().getEmail();
        // A phone counts as cached only when greater than zero, and an email only when non-empty.
        boolean hasPhoneCache = phone > 0;
        boolean hasEmailCache = !TextUtils.isEmpty(email);

        // Example: phone 0 with an empty email, or both cached, falls back to the locale; exactly
        // one cached opens its own screen.
        if ((hasPhoneCache && hasEmailCache) || (!hasPhoneCache && !hasEmailCache)) {
            if (LanguageManager.getInstance().isChinese(context)) {
                context.startActivity(new Intent(context, LoginPhoneActivity.class));
            } else {
                context.startActivity(new Intent(context, LoginEmailActivity.class));
            }
        } else if (hasPhoneCache) {
            context.startActivity(new Intent(context, LoginPhoneActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginEmailActivity.class));
        }
    }


    /**
     * 按钮点击操作
     *
     * @param context Context
     */
    public void clickGuestModeButton(final Context context, final Callback callback) {
        // The check is keyed by the device instance id. 200 means the guest account exists and is
        // logged into, 404 means it is registered, and any other code or a failure shows a message
        // and reports false.
        UserBusinessManager.getInstance().doseGuestUserExist(context, CommonUtil.getInstanceID(context), new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                Logger.d("code: " + response.getCode() + "; message: " + response.getMessage() + "; body: " + response.getBody());
                String temporaryId = CommonUtil.getInstanceID(context);
                // The password comes from the instance id's hashCode, so a device produces the
                // same password each time; the int may be negative, which gives a leading minus
                // sign.
                String pwd = String.valueOf(temporaryId.hashCode());
                Logger.d("temporaryId: " + temporaryId);
                // 存在
                if (response.getCode() == 200) {
                    doLoginGuestMode(context, temporaryId, pwd, callback);
                } else if (response.getCode() == 404) {
                    doRegisterGuestMode(context, temporaryId, pwd, callback);
                } else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.doCallback(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.doCallback(false, null);
                }
            }
        });
    }

    private void doLoginGuestMode(final Context context, String temporaryId, String pwd, final Callback callback) {
        getInstance().loginGuestMode(context, temporaryId, pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    // A copy of the stored app info goes to the server and is written locally only
                    // after the update succeeds.
                    UserAppInfo cloneuserAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
                    final UserAppInfo userAppInfo = cloneuserAppInfo;
                    UserBusinessManager.getInstance().updateUserAppInfo(context, UserBusinessManager.getInstance().getUserId(),
                            userAppInfo, new Callback() {
                                @Override
                                public void doCallback(Boolean result, Object obj) {
                                    if (result) {
                                        UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                                        // doSuccess runs the host's hook, then the login way is
                                        // recorded as LOGIN_BONGMI.
                                        BelvatixSignUp.doSuccess(context);
                                        LoginWayCache.saveAccountWay(context);
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.bind_fail), Toast.LENGTH_SHORT).show();
                                    }

                                    if (callback != null) {
                                        callback.doCallback(result, null);
                                    }
                                }
                            });
                } else {
                    // Any guest-login failure, including a failed sync, shows the same
                    // account-exist message.
                    Toast.makeText(context, R.string.toast_quick_start_account_exist, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.doCallback(false, null);
                    }
                }
            }
        });
    }

    private void doRegisterGuestMode(final Context context, String temporaryId, String pwd, final Callback callback) {
        registerGuest(context, temporaryId, pwd, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    BelvatixSignUp.doSuccess(context);
                    LoginWayCache.saveAccountWay(context);
                } else {
                    // Expects a failed registration to carry a non-null obj, whose text becomes
                    // the message.
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }

                if (callback != null) {
                    // Callers receive only the result, and obj is always null here.
                    callback.doCallback(result, null);
                }
            }
        });
    }



}
