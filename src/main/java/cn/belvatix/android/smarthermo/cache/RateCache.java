/*
 * Tracks app-open statistics in SharePrefsWithCacheUtil under four keys and decides whether to ask
 * for a rating. openApp is the only writer of the open count, last-open value and continuity flag.
 * isRateValidate reads the count, the continuity flag and the rated flag, setRated records a
 * rating, and clearAll resets the count and continuity.
 */
package cn.belvatix.android.smarthermo.cache;

import com.basic.util.SharePrefsWithCacheUtil;
import com.basic.util.TimeUtil;

public class RateCache {

    /**
     * Eagerly created singleton; apart from key names it holds no in-memory state, so every value
     * lives in preferences.
     */
    private static RateCache instance = new RateCache();
    private final String openApp = "openApp";
    private final String continuityDays = "continuityDays";
    private final String lastOpenTime = "lastOpenTime";
    private final String rated = "rated";

    private RateCache() {
    }

    public static RateCache getInstance() {
        return instance;
    }

    public void openApp() {
        //打开app的次数
        int openAppTimes = getOpenAppTimes();
        // The count is incremented before the continuity check; the tenth call leaves it at 10,
        // which meets the count condition in isRateValidate.
        saveOpenAppTimes(openAppTimes + 1);

        int daysLastOpenTimes = getLastOpenTime();
        int daysCurrentOpen = TimeUtil.getTimestamp(System.currentTimeMillis());
        // getLastOpenTime defaults to -1, so on the first open no comparison happens and only the
        // current value is stored.
        if (daysLastOpenTimes > 0) {
            //        判断是否连续
            if (!getContinuity() && TimeUtil.isContinuityDays(daysLastOpenTimes, daysCurrentOpen)) {
                saveContinuity(true);
            }
        }

        // Stored on every call so the next call compares against this open, not an earlier one.
        saveLastOpenTime(daysCurrentOpen);
    }


    private void saveOpenAppTimes(int times) {
        SharePrefsWithCacheUtil.getInstance().setInt(openApp, times);
    }

    private int getOpenAppTimes() {
        return SharePrefsWithCacheUtil.getInstance().getInt(openApp, 0);
    }


    private void saveLastOpenTime(int times) {
        SharePrefsWithCacheUtil.getInstance().setInt(lastOpenTime, times);
    }

    private int getLastOpenTime() {
        return SharePrefsWithCacheUtil.getInstance().getInt(lastOpenTime, -1);
    }

    /**
     * 保存是否连续打开
     */
    private void saveContinuity(boolean b) {
        SharePrefsWithCacheUtil.getInstance().setBoolean(continuityDays, b);
    }

    /**
     * 获取是否连续打开
     */
    private boolean getContinuity() {
        return SharePrefsWithCacheUtil.getInstance().getBoolean(continuityDays, false);
    }

    /**
     * 保存是否已评分
     */
    private void saveRated(boolean b) {
        SharePrefsWithCacheUtil.getInstance().setBoolean(rated, b);
    }

    /**
     * 获取是否已评分
     */
    private boolean getRated() {
        return SharePrefsWithCacheUtil.getInstance().getBoolean(rated, false);
    }

    /**
     * 用户已评分
     */
    public void setRated() {
        saveRated(true);
    }

    /**
     * 是否需要评分
     */
    public boolean isRateValidate() {
//      10次 and 连续两天打开 and 未评价过
        return getOpenAppTimes() >= 10
                && getContinuity()
                && !getRated();
    }

    /**
     * 清空打开次数和连续状态
     */
    public void clearAll() {
        // The rated flag and last-open value are left unchanged, so a recorded rating keeps
        // isRateValidate false after this call.
        SharePrefsWithCacheUtil.getInstance().setInt(openApp, 0);
        saveContinuity(false);
    }
}
