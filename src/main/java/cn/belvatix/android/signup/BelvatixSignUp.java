/*
 * Static entry point of the sign-up module. initialize stores the after-login hook, the
 * third-party app ids and the banner images in static fields, and login, autoLogin and setSyncData
 * forward to the LoginManager singleton. LoginManager.getToken reads the package-private app id
 * getters when it asks for a service token for a Weibo, Weixin or QQ user. doSuccess runs the
 * stored hook once a login or registration has succeeded.
 */
package cn.belvatix.android.signup;

import android.app.Activity;
import android.content.Context;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;

public class BelvatixSignUp {
    private static SignUpInterface signUpInterface;

    private static String weixinAppId;
    private static String qqAppId;
    private static String weiboAppId;
    private static int[] indexBanner;  // 首页轮播图片数组，默认null(不初始化).

    /**
     * Calling this with no banner arguments stores an empty array, not null, because Java passes
     * an empty varargs array; only setIndexBanner(null) leaves the banner null.
     */
    public static void initialize(SignUpInterface signUpInterface, String weiboId,
                                  String weixinId, String qqId,
                                  int... banner) {
        BelvatixSignUp.signUpInterface = signUpInterface;
        weiboAppId = weiboId;
        weixinAppId = weixinId;
        qqAppId = qqId;
        indexBanner = banner;
    }

    /**
     * 设置BaseSyncData，用于登录后同步数据
     * @param syncData 登录后使用的同步数据实现
     */
    public static void setSyncData(BaseSyncData syncData){
        // Must happen before a login, since LoginManager reads its syncData when the login result
        // arrives.
        LoginManager.getInstance().setSyncData(syncData);
    }

    static String getWeiboAppId() {
        return weiboAppId;
    }

    static String getWeixinAppId() {
        return weixinAppId;
    }

    static String getQqAppId() {
        return qqAppId;
    }

    /**
     * 自动登录，需要初始化数据
     * @param context context
     * @param cb 回调
     */
    public static void autoLogin(Context context, Callback cb){
        LoginManager.getInstance().autoLogin(context, cb);
    }

    public interface SignUpInterface {
        void doAfterLoginSuccessful(Context context);
    }

    /**
     * 设置首页的banner轮播图片
     *
     * @param indexBanner 图片资源数组，可为null
     */
    public static void setIndexBanner(int[] indexBanner) {
        BelvatixSignUp.indexBanner = indexBanner;
    }

    /**
     * 登录或注册成功
     * @param context Context
     */
    public static void doSuccess(Context context) {
        // Does nothing until initialize has supplied a hook. The context is cast to Activity to
        // hide the keyboard, so callers must pass an Activity.
        if (signUpInterface != null) {
            CommonUtil.hideInputMethod((Activity) context);
            signUpInterface.doAfterLoginSuccessful(context);
        }
    }

    public static int[] getBanner() {
        return indexBanner;
    }

    public static void login(Context context, int countryCode, long phoneNo, String pwd, final Callback cb) {
        LoginManager.getInstance().login(context, countryCode, phoneNo, pwd, cb);
    }
}
