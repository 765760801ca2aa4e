package cn.belvatix.android.thermometer.statistics.controller;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.network.IStatisticsRestServer;
import cn.belvatix.android.thermometer.statistics.network.StatisticsRestServerImpl;
import cn.belvatix.be.model.LogType;
import cn.belvatix.be.model.UserLogUploadInfo;

import com.basic.util.Callback;

/**
 * The statistics calls of a session besides the pingback rows (PingbackManager): where a
 * diagnostic log goes.
 */
public class StatisticsManager {

    private static final StatisticsManager ourInstance = new StatisticsManager();

    private final IStatisticsRestServer restServer = new StatisticsRestServerImpl();

    public static StatisticsManager getInstance() {
        return ourInstance;
    }

    private StatisticsManager() {
    }

    /**
     * Called as a session starts. Nothing in the app adds to a per-member statistics report, so
     * there is no list to reset.
     */
    public void initList() {
    }

    /**
     * Called as a session ends, for a positive member id. The session's statistics are the
     * pingback rows PingbackManager uploads; no other report is gathered, so nothing is sent.
     */
    public void uploadStatisticsInfoReport(Context context, int familyMemberId) {
    }

    /**
     * On success cb gets the UserLogUploadInfo (remote file name and Qiniu upload token);
     * otherwise false with the message to show.
     */
    public void getUploadLogToken(Context context, int userId, LogType logType, final Callback cb) {
        restServer.getUploadLogToken(context, userId, logType.getValue(), new ICallback<UserLogUploadInfo>() {
            @Override
            public void onResponse(UserLogUploadInfo body, Response response) {
                if (response.isSuccessful() && body != null) {
                    cb.doCallback(true, body);
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }
}
