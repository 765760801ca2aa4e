/*
 * Each method passes BaseRestServer.enqueue the interface class, the target StatisticsR2API
 * method's name as a string, the callback and the call's arguments in order, then returns the
 * ICall it gets back.
 */
package cn.belvatix.android.thermometer.statistics.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.UserLogUploadInfo;
import cn.belvatix.be.model.pingback.PingbackInfo;
import cn.belvatix.be.model.pingback.PingbackPathInfo;

import java.util.List;

/**
 * Each method sends the StatisticsR2API call of its name (see BaseRestServer.enqueue).
 */
public class StatisticsRestServerImpl extends BaseRestServer implements IStatisticsRestServer {

    @Override
    public ICall uploadPingbackInfo(Context context, List<PingbackInfo> pingbackInfos, ICallback<Void> callback) {
        // The name is a plain string, so renaming the StatisticsR2API method needs the same change
        // here.
        return enqueue(context, StatisticsR2API.class, "uploadPingbackInfo", callback, pingbackInfos);
    }

    @Override
    public ICall uploadPingbackPathInfo(Context context, List<PingbackPathInfo> pingbackPathInfos, ICallback<Void> callback) {
        return enqueue(context, StatisticsR2API.class, "uploadPingbackPathInfo", callback, pingbackPathInfos);
    }

    @Override
    public ICall getUploadLogToken(Context context, int userId, int logType, ICallback<UserLogUploadInfo> callback) {
        // userId comes before logType, in the order of the user_id and type parameters; both are
        // int, so swapping them would still compile.
        return enqueue(context, StatisticsR2API.class, "getUploadLogToken", callback, userId, logType);
    }
}
