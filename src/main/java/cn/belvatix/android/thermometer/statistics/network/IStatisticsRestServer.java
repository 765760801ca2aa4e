/*
 * Each method sends one request and returns its ICall, and the answer goes to the ICallback;
 * StatisticsRestServerImpl maps the methods onto StatisticsR2API.
 */
package cn.belvatix.android.thermometer.statistics.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.UserLogUploadInfo;
import cn.belvatix.be.model.pingback.PingbackInfo;
import cn.belvatix.be.model.pingback.PingbackPathInfo;

import java.util.List;

/**
 * Statistics requests to the server: the stored pingback rows, and where a diagnostic log goes.
 */
public interface IStatisticsRestServer {

    ICall uploadPingbackInfo(Context context, List<PingbackInfo> pingbackInfos, ICallback<Void> callback);

    ICall uploadPingbackPathInfo(Context context, List<PingbackPathInfo> pingbackPathInfos, ICallback<Void> callback);

    /**
     * logType is the int of a LogType (its getValue), as StatisticsManager passes it.
     */
    ICall getUploadLogToken(Context context, int userId, int logType, ICallback<UserLogUploadInfo> callback);
}
