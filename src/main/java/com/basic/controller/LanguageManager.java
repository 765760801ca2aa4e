package com.basic.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.belvatix.be.model.Language;

import java.util.Locale;

/**
 * The app's language and country. The app follows the system language: onAttach gives a context
 * whose resources use the system's current locale, and a system language change raises the
 * change flag (read by getChangeLanguage) and reaches the receiver given to initAttach. The
 * country is the signed-in user's, saved by saveCountry, else the locale's.
 */
public class LanguageManager {

    private static final String PREFS = "language_manager";
    private static final String COUNTRY = "country";

    private static final LanguageManager instance = new LanguageManager();

    private boolean changeLanguage;

    public static LanguageManager getInstance() {
        return instance;
    }

    private LanguageManager() {
    }

    /**
     * Called from Application.attachBaseContext: listens for system language changes and wraps
     * the base context like onAttach.
     */
    public Context initAttach(Context base, final LanguageChangeReceiver receiver) {
        base.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changeLanguage = true;
                receiver.onReceive(context, intent);
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        return onAttach(base);
    }

    /**
     * Wraps a base context so its resources use the system's current locale.
     */
    public Context onAttach(Context base) {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        if (locale.equals(getLocale(base))) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * The Language value the server knows for the app's language; ENGLISH for a language it
     * does not list.
     */
    public int getLanguage(Context context) {
        String code = getLocale(context).getLanguage();
        for (Language language : Language.values()) {
            if (language.getCode().equals(code)) {
                return language.getValue();
            }
        }
        return Language.ENGLISH.getValue();
    }

    public boolean isChinese(Context context) {
        return Language.CHINESE.getCode().equals(getLocale(context).getLanguage());
    }

    public boolean isEnglish(Context context) {
        return Language.ENGLISH.getCode().equals(getLocale(context).getLanguage());
    }

    public boolean isTurkish(Context context) {
        return Language.TURKISH.getCode().equals(getLocale(context).getLanguage());
    }

    /**
     * Whether the system language changed since the flag was last cleared.
     */
    public boolean getChangeLanguage() {
        return changeLanguage;
    }

    public void clearChangeLanguage() {
        changeLanguage = false;
    }

    /**
     * Saves the signed-in user's two-letter country code.
     */
    public static void saveCountry(Context context, String country) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(COUNTRY, country).apply();
    }

    /**
     * The saved country code, or the locale's country when none is saved.
     */
    public static String getCountry(Context context) {
        String country = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(COUNTRY, null);
        return country != null ? country : getInstance().getLocale(context).getCountry();
    }

    /**
     * Told when the system language changes.
     */
    public interface LanguageChangeReceiver {
        void onReceive(Context context, Intent intent);
    }
}
