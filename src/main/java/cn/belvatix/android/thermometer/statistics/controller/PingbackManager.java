/*
 * Stores statistics rows and page-transition rows in two DAOs and uploads them to the statistics
 * server. One instance, created eagerly, serves the whole app. init must supply both DAOs before
 * any save or upload, and isGC reports whether either is still missing. Counts and durations merge
 * into one row per timestamp, widget and type, while each transition is its own row. An upload
 * takes a snapshot of the stored rows, converts them with the caller's user id, and after a
 * successful response removes only what was sent.
 */
package cn.belvatix.android.thermometer.statistics.controller;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.network.IStatisticsRestServer;
import cn.belvatix.android.thermometer.statistics.network.StatisticsRestServerImpl;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModel;
import cn.belvatix.android.thermometer.statistics.storage.PingbackInfoModelDao;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModel;
import cn.belvatix.android.thermometer.statistics.storage.PingbackPathInfoModelDao;
import cn.belvatix.be.model.pingback.PingbackInfo;
import cn.belvatix.be.model.pingback.PingbackPathInfo;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class PingbackManager {

    /**
     * Created at class load, so getInstance never returns null, but the instance cannot store or
     * upload anything until init runs.
     */
    private static PingbackManager ourInstance = new PingbackManager();
    public static PingbackManager getInstance() {
        return ourInstance;
    }

    private PingbackManager() {}

    private PingbackPathInfoModelDao pingbackPathInfoModelDao;
    private PingbackInfoModelDao pingbackInfoModelDao;
    private final IStatisticsRestServer restServer = new StatisticsRestServerImpl();

    public void init(PingbackPathInfoModelDao pingbackPathInfoModelDao, PingbackInfoModelDao pingbackInfoModelDao) {
        this.pingbackPathInfoModelDao = pingbackPathInfoModelDao;
        this.pingbackInfoModelDao = pingbackInfoModelDao;
    }

    /**
     * True when init has not supplied both DAOs, for example before init runs or after a null was
     * passed.
     */
    public boolean isGC() {
        return pingbackPathInfoModelDao == null || pingbackInfoModelDao == null;
    }

    public void savePingbackInfo(int timestamp, String widget, int statisticsType, int statisticsValue) {
        // Looks up an existing row with the same timestamp, widget and type. A match has the new
        // value added: a COUNT row at 2 plus 1 becomes 3, and durations sum the same way.
        PingbackInfoModel pingbackInfoModel = pingbackInfoModelDao.getModel(timestamp, widget, statisticsType);
        if(pingbackInfoModel == null) {
            pingbackInfoModel = new PingbackInfoModel();
            pingbackInfoModel.setWidget(widget);
            pingbackInfoModel.setTimestamp(timestamp);
            pingbackInfoModel.setStatisticsValue(statisticsValue);
            pingbackInfoModel.setStatisticsType(statisticsType);
            pingbackInfoModelDao.insert(pingbackInfoModel);
        } else {
            pingbackInfoModel.setStatisticsValue(pingbackInfoModel.getStatisticsValue() + statisticsValue);
            pingbackInfoModelDao.update(pingbackInfoModel);
        }
    }

    public void savePingbackPathInfo(String fromPage, String toPage, int timestamp) {
        // Transitions are never merged; two identical moves in one session give two rows.
        PingbackPathInfoModel pingbackPathInfoModel = new PingbackPathInfoModel();
        pingbackPathInfoModel.setFromPage(fromPage);
        pingbackPathInfoModel.setToPage(toPage);
        pingbackPathInfoModel.setTimestamp(timestamp);
        pingbackPathInfoModelDao.savePingbackPathInfo(pingbackPathInfoModel);
    }

    public void uploadPingbackInfo(Context context, int userId) {
        final List<PingbackInfoModel> pingbackInfoModelList = pingbackInfoModelDao.getAllModels();
        // When nothing is stored, no request is made.
        if(pingbackInfoModelList == null || pingbackInfoModelList.size() == 0)
            return;
        Logger.d("ping back count: " + pingbackInfoModelList.size());
        List<PingbackInfo> pingbackInfos = new LinkedList<>();
        // The user id is not stored with the rows. It is attached here, so every row goes out
        // under the id passed to this call.
        for(PingbackInfoModel pingbackInfoModel : pingbackInfoModelList)
            pingbackInfos.add(getServerModel(pingbackInfoModel, userId));

        // What was sent is taken off the stored rows only after a successful response; on failure
        // or an error response they stay for the next upload. Counts saved while the request was
        // out stay too.
        restServer.uploadPingbackInfo(context, pingbackInfos, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if(response.isSuccessful()) {
                    for(PingbackInfoModel sent : pingbackInfoModelList) {
                        // Each row is read again by its key instead of reusing the snapshot, so
                        // values changed during the request are seen.
                        PingbackInfoModel stored = pingbackInfoModelDao.getModel(sent.getTimestamp(), sent.getWidget(), sent.getStatisticsType());
                        // An earlier upload's answer may have taken the row off already.
                        if(stored == null)
                            continue;
                        // Equal values mean nothing was added since the snapshot, so the row is
                        // removed. Otherwise only the sent part is subtracted: sent 3 with 5 now
                        // stored leaves 2 for the next upload.
                        if(stored.getStatisticsValue().equals(sent.getStatisticsValue())) {
                            pingbackInfoModelDao.delete(stored.getId());
                        } else {
                            stored.setStatisticsValue(stored.getStatisticsValue() - sent.getStatisticsValue());
                            pingbackInfoModelDao.update(stored);
                        }
                    }
                    Logger.d("upload pingback successfully, delete models");
                }
            }

            @Override
            public void onFailure(Throwable call) {
            }
        });
    }

    public void uploadPingbackPathInfo(Context context, int userId) {
        // The ids in this snapshot decide which rows are deleted once the upload succeeds.
        final List<PingbackPathInfoModel> pingbackInfos = pingbackPathInfoModelDao.getAllModels();
        if(pingbackInfos == null || pingbackInfos.size() == 0)
            return;
        Logger.d("ping back path count: " + pingbackInfos.size());
        List<PingbackPathInfo> pingbackPathInfoList = new LinkedList<>();
        for(PingbackPathInfoModel pingbackInfoModel : pingbackInfos)
            pingbackPathInfoList.add(getServerModel(pingbackInfoModel, userId));

        restServer.uploadPingbackPathInfo(context, pingbackPathInfoList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                // Only the rows sent are deleted; pages opened while the request was out stay.
                if(response.isSuccessful()) {
                    for(PingbackPathInfoModel sent : pingbackInfos)
                        pingbackPathInfoModelDao.delete(sent.getId());
                    Logger.d("upload pingbackPathInfo successfully, delete models");
                }
            }

            @Override
            public void onFailure(Throwable call) {
            }
        });
    }

    private PingbackPathInfo getServerModel(PingbackPathInfoModel pingbackInfoModel, int userId) {
        PingbackPathInfo pingbackInfo = new PingbackPathInfo();
        pingbackInfo.setUserId(userId);
        pingbackInfo.setTimestamp(pingbackInfoModel.getTimestamp());
        pingbackInfo.setFromPage(pingbackInfoModel.getFromPage());
        pingbackInfo.setToPage(pingbackInfoModel.getToPage());
        return pingbackInfo;
    }

    private PingbackInfo getServerModel(PingbackInfoModel pingbackInfoModel, int userId) {
        PingbackInfo pingbackInfo = new PingbackInfo();
        pingbackInfo.setUserId(userId);
        pingbackInfo.setStatisticsType(pingbackInfoModel.getStatisticsType());
        pingbackInfo.setStatisticsValue(pingbackInfoModel.getStatisticsValue());
        pingbackInfo.setTimestamp(pingbackInfoModel.getTimestamp());
        pingbackInfo.setWidget(pingbackInfoModel.getWidget());
        return pingbackInfo;
    }
}
