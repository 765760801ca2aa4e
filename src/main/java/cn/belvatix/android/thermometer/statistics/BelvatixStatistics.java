/*
 * Records usage statistics in static state and saves each record through PingbackManager: event
 * counts, page visit counts and dwell times, page-to-page transitions, and session length.
 * sessionStart resets the page state and stamps the session start. onEvent and onPage then add
 * rows keyed by that start time. sessionEnd closes the current page and the session, then uploads.
 * When a listener is set, it sees each non-empty event and each new page.
 */
package cn.belvatix.android.thermometer.statistics;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.statistics.controller.PingbackManager;
import cn.belvatix.android.thermometer.statistics.controller.StatisticsManager;
import cn.belvatix.be.model.pingback.PingbackInfo;

import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

public class BelvatixStatistics {
    private final static  String SESSION = "SESSION";
    private final static  String APP = "APP";
    private final static  String SESSION_END = "SESSION_END";
    private static String curPageName; // 当前页面名称
    private static int curPageTime; // 当前页面进入时间
    private static int sessionStartTime; // 会话开始时间
    private static AnalyticsListener analyticsListener;

    /**
     * 初始化埋点
     * @param analyticsListener 事件触发响应器
     */
    public static  void init(AnalyticsListener analyticsListener) {
        BelvatixStatistics.analyticsListener = analyticsListener;
        onEvent(APP);
    }


    /**
     * 事件触发，记录统计信息
     * @param event ： 上报事件名称
     */
    public static void onEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            Logger.d("event name null");
        } else {

            if (analyticsListener != null) {
                analyticsListener.onEvent(event);
            }

            //触发事件 统计次数
            savePingbackInfo(event, PingbackInfo.StatisticsType.COUNT.getValue(), 1);
        }
    }


    /**
     * 页面统计，自动记录时间
     * @param page ： 上报页面名称
     */
    public static void onPage(String page) {
        onPage(page, TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    public static void onPage(String page, int timeStamp) {
        // A repeat report of the current page is ignored, so that page's count and timer do not
        // restart.
        if (TextUtils.isEmpty(curPageName) || !curPageName.equals(page)) {
            // 会话结束，统计页面停留时间和会话时长
            if (page.equals(SESSION_END)) {
                // Ending a session saves the open page's dwell time and the session length, but
                // leaves curPageName set.
                if (!TextUtils.isEmpty(curPageName)) {
                    savePingbackInfo(curPageName, PingbackInfo.StatisticsType.DURATION.getValue(), timeStamp - curPageTime);
                }
                savePingbackInfo(BelvatixStatistics.SESSION, PingbackInfo.StatisticsType.DURATION.getValue(), timeStamp - sessionStartTime);
            } else {
                // 页面统计记录页面跳转情况 和 页面停留时间
                if (!TextUtils.isEmpty(curPageName) && curPageTime != 0) {
                    savePingbackPathInfo(curPageName, page, sessionStartTime);
                    savePingbackInfo(curPageName, PingbackInfo.StatisticsType.DURATION.getValue(), timeStamp - curPageTime);
                }
                savePingbackInfo(page, PingbackInfo.StatisticsType.COUNT.getValue(), 1);

                if (analyticsListener != null) {
                    analyticsListener.onEvent(page);
                }

                curPageName = page;
                curPageTime = timeStamp;
            }
        }
    }

    private static void savePingbackPathInfo(String fromPage, String toPage, int timestamp) {
        PingbackManager.getInstance().savePingbackPathInfo(fromPage, toPage, timestamp);
    }

    private static void savePingbackInfo(String widget, int type, int value) {
        // Rows are keyed by session start, so repeats within one session add up in one row. Before
        // any session starts, the current time is used as the key.
        int startTime = sessionStartTime == 0 ? TimeUtil.getTimestamp(System.currentTimeMillis()) : sessionStartTime;
        PingbackManager.getInstance().savePingbackInfo(startTime, widget, type, value);
    }

    private static void uploadPingbackInfo(Context context, int memberId) {
        PingbackManager.getInstance().uploadPingbackInfo(context, memberId);
        PingbackManager.getInstance().uploadPingbackPathInfo(context, memberId);
    }

    /**
     * app会话开启关闭，统计使用时间
     */
    public static void sessionStart() {
        Logger.d("session start show application!");
        sessionStartTime = TimeUtil.getTimestamp(System.currentTimeMillis());
        curPageName = "";
        curPageTime = 0;
        StatisticsManager.getInstance().initList();
        BelvatixLog.changeAppState(true);
    }

    public static void sessionEnd(Context context, int userId, int familyMemberId) {
        Logger.i("session end, upload statistics report");
        // The session event and the page close are saved before the upload reads the stored rows,
        // so both go out in this upload.
        onEvent(SESSION);
        onPage(SESSION_END, TimeUtil.getTimestamp(System.currentTimeMillis()));
        uploadPingbackInfo(context, userId);
        BelvatixLog.changeAppState(false);

        if (familyMemberId > 0)
            StatisticsManager.getInstance().uploadStatisticsInfoReport(context, familyMemberId);
    }
}
