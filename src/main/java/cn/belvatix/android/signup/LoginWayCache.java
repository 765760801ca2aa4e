/*
 * Remembers how the user last signed in as one int in SharedPreferences. saveAccountWay records
 * LOGIN_BONGMI, saveThirdWay maps a third-party user type to LOGIN_WEIXIN, LOGIN_QQ or
 * LOGIN_WEIBO, and getLoginWay reads the value back.
 */
package cn.belvatix.android.signup;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.android.thermometer.user.storage.TempUser;

public class LoginWayCache {

    /**
     * Serves as both the SharedPreferences file name and the key of the stored value.
     */
    public static final String NAME = "login_way";
    public static final int LOGIN_BONGMI = 1;
    public static final int LOGIN_WEIXIN = 2;
    public static final int LOGIN_QQ = 3;
    public static final int LOGIN_WEIBO = 4;

    public static void saveAccountWay(Context context) {
        saveLoginWay(context, LOGIN_BONGMI);
    }

    public static int getLoginWay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns -1 when no login way has been saved.
        return sharedPreferences.getInt(NAME, -1);
    }

    /**
     * A type other than the three listed writes nothing, so the earlier value stays.
     */
    public static void saveThirdWay(Context context, TempUser.TempUserType tempUserType) {
        if (tempUserType == TempUser.TempUserType.Weixin) {
            saveLoginWay(context, LOGIN_WEIXIN);
        } else if (tempUserType == TempUser.TempUserType.QQ) {
            saveLoginWay(context, LOGIN_QQ);
        } else if (tempUserType == TempUser.TempUserType.Weibo) {
            saveLoginWay(context, LOGIN_WEIBO);
        }
    }

    private static void saveLoginWay(Context context, int loginWay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each save overwrites the earlier value; apply updates memory at once and writes to disk
        // asynchronously.
        editor.putInt(NAME, loginWay);
        editor.apply();
    }
}
