package com.basic.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * 6 to 16 visible ASCII characters: letters, digits and symbols, no spaces.
     */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7E]{6,16}");
    /**
     * A mobile number without its country code: 6 to 15 digits.
     */
    private static final Pattern MOBILE_PHONE_NUM = Pattern.compile("\\d{6,15}");
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final String INSTANCE_ID = "instance_id";

    private static final Random random = new Random();
    private static long lastClickTime = -1;

    public static boolean isEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isMobilePhoneNum(String text) {
        return MOBILE_PHONE_NUM.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return PASSWORD.matcher(text).matches();
    }

    /**
     * Whether text is one or more digits only.
     */
    public static boolean isNumber(String text) {
        return NUMBER.matcher(text).matches();
    }

    /**
     * Whether this click comes within FAST_CLICK_INTERVAL ms of the last one that passed, on any
     * screen; only a click that passes is remembered.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(FAST_CLICK_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * A number as two digits at least: 7 gives "07", 12 gives "12".
     */
    public static String convert10ToString(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static short[] convertByteArray2ShortArray(byte[] bytes) {
        return ByteUtil.toShorts(bytes);
    }

    /**
     * A random number from 0 to bound - 1.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Sets the cursor drawable of a text field; 0 draws the cursor in the text colour.
     */
    public static void setTextCursorDrawable(TextView textView, int drawableId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.setTextCursorDrawable(drawableId);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(textView, drawableId);
        } catch (Exception e) {
            Logger.e(e, "set text cursor drawable");
        }
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "package info");
            return null;
        }
    }

    /**
     * The store the app was installed from (its installer's package name), or null when it was
     * installed otherwise.
     */
    public static String getAppChannel(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * Whether this is the Easy@Home build of the app, told by its package name.
     */
    public static boolean isEayAtHome(Context context) {
        return context.getPackageName().toLowerCase().contains("easyathome");
    }

    /**
     * This installation's id: made at random on first use and kept in the preferences.
     */
    public static synchronized String getInstanceID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(INSTANCE_ID, Context.MODE_PRIVATE);
        String id = preferences.getString(INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(INSTANCE_ID, id).apply();
        }
        return id;
    }

    public static String getPhoneType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPhoneOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The name of the SIM's mobile operator, empty without a SIM.
     */
    public static String getProvidersName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getSimOperatorName();
    }

    /**
     * Opens the app's page in the phone's app store, or on the web when there is no store.
     */
    public static void gotoScore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    public static void gotoNetworkSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shares a link as text through the apps the user picks.
     */
    public static void shareMsg(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
