/*
 * Decides whether this user may upgrade the app or firmware today and, for the app, checks the
 * server's latest package against the installed version. gray fetches the release decision and
 * caches it as JSON in private preferences, under a key built from today's start timestamp and the
 * user id. needAppUpgrade and needFirmwareUpgrade read only that cache, so gray must have
 * succeeded on the same day for either to return true. upgrade combines the steps: it checks the
 * cached app flag, then asks the server for the package and reports through Callback.
 */
package cn.belvatix.android.thermometer.business;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.business.network.BusinessServerImpl;
import cn.belvatix.android.thermometer.business.network.IBusinessRestServer;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.AppPackageInfo;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.GrayReleaseInfo;
import cn.belvatix.be.model.PlatformType;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

public class BelvatixUpgrade {

    /**
     * The result is true with null info when the installed build is current, and false with the
     * server's package info when a newer build exists.
     */
    public interface Callback {
        void doCallback(Boolean result, AppPackageInfo appPackageInfo);
    }

    private static final String GRAY = "BelvatixUpgrade_GRAY";
    private static IBusinessRestServer businessRestServer;

    static {
        businessRestServer = new BusinessServerImpl();
    }

    public static void gray(final Context context, int countryCode, final int userId, final com.basic.util.Callback cb) {
        businessRestServer.gray(context, userId, countryCode, PlatformType.ANDROID.getValue(), DeviceType.BASAL_THERMOMETER.getValue(), new ICallback<GrayReleaseInfo>() {
            @Override
            public void onResponse(GrayReleaseInfo result, Response response) {
                if (response.isSuccessful() && result != null) {
                    SharedPreferences sp = context.getSharedPreferences(GRAY, Context.MODE_PRIVATE);
                    // Start of the current day as a timestamp, so the cache key changes with the
                    // day and an earlier day's decision is no longer found.
                    int today = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis()));
                    // clear() drops every earlier entry first, so the file holds at most one
                    // decision, for the latest user and day.
                    sp.edit().clear().putString(GRAY + today + userId, GsonUtil.getGson().toJson(result)).apply();
                }

                // The callback reports only whether the response was successful, even when the
                // body was null and nothing was cached.
                if (cb != null) {
                    cb.doCallback(response.isSuccessful(), null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (cb != null) {
                    cb.doCallback(false, null);
                }
            }
        });
    }

    /**
     * Does nothing, and never calls cb, unless today's cached decision allows an app upgrade for
     * this user.
     */
    public static void upgrade(final Activity context, int userId, PlatformType platformType, final DeviceType deviceType, final Callback cb) {
        if (needAppUpgrade(context, userId)) {
            checkUpdate(context, platformType, deviceType, cb);
        }
    }

    public static boolean needAppUpgrade(Context context, int userId) {
        return needUpgrade(context, userId, true);
    }

    public static boolean needFirmwareUpgrade(Context context, int userId) {
        return needUpgrade(context, userId, false);
    }

    /**
     * Returns false when no entry exists for today and this user, or when the stored JSON cannot
     * be parsed, because the parse exception is swallowed.
     */
    private static boolean needUpgrade(Context context, int userId, boolean app) {
        boolean result = false;
        SharedPreferences sp = context.getSharedPreferences(GRAY, Context.MODE_PRIVATE);
        int today = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis()));
        String gray = sp.getString(GRAY + today + userId, "");

        if (!TextUtils.isEmpty(gray)) {
            try {
                GrayReleaseInfo grayReleaseInfo = GsonUtil.getGson().fromJson(gray, GrayReleaseInfo.class);
                result = app ? grayReleaseInfo.isAppUpgrade() : grayReleaseInfo.isFirmwareUpgrade();
            } catch (Exception e) {

            }
        }
        return result;
    }

    private static void checkUpdate(final Activity context, PlatformType platformType, final DeviceType deviceType, final Callback cb) {
        int packageType = AppPackageInfo.PackageType.RELEASE.getValue();

        // Debug builds ask for the debug package type; all other builds ask for the release type.
        if (BelvatixNetwork.getInstance().isDebugType(context)) {
            packageType = AppPackageInfo.PackageType.DEBUG.getValue();
        }

        businessRestServer.getAppPackageInfo(context, platformType.getValue(), packageType,
                LanguageManager.getInstance().getLanguage(context), deviceType.getValue(),
                new ICallback<AppPackageInfo>() {

                    @Override
                    public void onResponse(AppPackageInfo body, Response response) {
                        // Skips the callback when the activity is already destroyed. A failed
                        // request also ends silently, so cb may never be called.
                        if (response.isSuccessful() && !context.isDestroyed()) {
                            getPackageInfoDetail(context, body, cb);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    private static void getPackageInfoDetail(Context context, AppPackageInfo appPackageInfo, final Callback cb) {
        int versionCode = CommonUtil.getVersionCode(context);
        // Compares the installed version code with the server build number. An installed 30
        // against build 31 reports false with the package, while an installed 31 or higher reports
        // true.
        if (versionCode < appPackageInfo.getBuildNo()) {
            cb.doCallback(false, appPackageInfo);
        } else {
            cb.doCallback(true, null);
        }
    }
}
