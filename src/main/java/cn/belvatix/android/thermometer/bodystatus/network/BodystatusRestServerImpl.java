/*
 * Sends body-status, period, conception-rate and growth-alert requests asynchronously. Each method
 * builds a call through the inherited generator for the matching BodystatusR2API method and
 * enqueues the caller's callback on it. Every method puts the signed-in user's id from
 * AuthorizationManager first among the API arguments, so callers supply only family ids and
 * payloads. Any Throwable raised while building or enqueuing is logged and swallowed. If building
 * fails, null is returned and the callback is never handed on; if enqueue fails, the built but
 * unqueued call is returned.
 */
package cn.belvatix.android.thermometer.bodystatus.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.ConceptionRate;
import cn.belvatix.be.model.GrowthAlert;
import cn.belvatix.be.model.PeriodInfo;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.orhanobut.logger.Logger;

import java.util.List;

public class BodystatusRestServerImpl extends BaseRestServer implements IBodystatusRestServer {
    @Override
    public ICall uploadBodyStatus(Context context, int fid, BodyStatus status, ICallback<Void> callback) {
        // Stays null until generateCall returns, which is what the catch path ends up returning.
        ICall<Void> call = null;
        try {
            // Family id rule: a positive id on the record wins over fid. For example, record id 5
            // with fid 2 sends 5, while record id 0 with fid 2 sends 2. The string and argument
            // order match BodystatusR2API.uploadBodyStatus(userId, familyId, status).
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "uploadBodyStatus",
                    AuthorizationManager.getInstance(context).getUserId(), status.getFamilyMemberId() > 0 ? status.getFamilyMemberId() : fid, status);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadBodyStatus error");
        }
        return call;
    }

    @Override
    public ICall uploadBodyStatusList(Context context, int fid, List<BodyStatus> statuses, ICallback<Void> callback) {
        ICall<Void> call = null;
        try {
            // Unlike uploadBodyStatus, fid is used as given, and ids inside the list are not
            // consulted.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "uploadBodyStatusList",
                    AuthorizationManager.getInstance(context).getUserId(), fid, statuses);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "uploadBodyStatusList error");
        }
        return call;
    }

    @Override
    public ICall getBodyStatusReport(Context context, int fid, int timestamp, int days, ICallback<List<BodyStatus>> callback) {
        ICall<List<BodyStatus>> call = null;
        try {
            // days fills the interval path segment, so days 7 with timestamp t requests
            // .../report/t/7.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "getBodyStatusReport",
                    AuthorizationManager.getInstance(context).getUserId(), fid, timestamp, days);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getBodyStatusReport error");
        }
        return call;
    }

    @Override
    public ICall getAllBodyStatusReport(Context context, int timestamp, int days, ICallback<List<BodyStatus>> callback) {
        ICall<List<BodyStatus>> call = null;
        try {
            // No family id is sent; the user id alone scopes the all_members report.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "getAllBodyStatusReport",
                    AuthorizationManager.getInstance(context).getUserId(), timestamp, days);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getAllBodyStatusReport error");
        }
        return call;
    }

    @Override
    public ICall getPeriodInfo(Context context, int fid, int rebuild, ICallback<List<PeriodInfo>> callback) {
        ICall<List<PeriodInfo>> call = null;
        try {
            // rebuild is forwarded unchanged as the query value.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "getPeriodInfo",
                    AuthorizationManager.getInstance(context).getUserId(), fid, rebuild);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getPeriodInfo error");
        }
        return call;
    }

    @Override
    public ICall getConceptionRate(Context context, int fid, int lastPeriodTime, ICallback<List<ConceptionRate>> callback) {
        ICall<List<ConceptionRate>> call = null;
        try {
            // lastPeriodTime fills the timestamp path segment; the span segment after it is fixed
            // in the API declaration.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "getConceptionRate",
                    AuthorizationManager.getInstance(context).getUserId(), fid, lastPeriodTime);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "getConceptionRate error");
        }
        return call;
    }

    @Override
    public ICall changeFamilyId(Context context, int srcFid, List<BodyStatus> dstStatuses, ICallback<Void> callback) {
        ICall<Void> call = null;
        try {
            // srcFid goes into the path, while the whole dstStatuses list becomes the request
            // body.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "changeFamilyId",
                    AuthorizationManager.getInstance(context).getUserId(), srcFid, dstStatuses);
            call.enqueue(callback);
        } catch (Throwable throwable) {
            Logger.e(throwable, "changeFamilyId error");
        }
        return call;
    }

    @Override
    public ICall getGrowthAlert(Context context, int familyMemberId, ICallback<List<GrowthAlert>> callback) {
        ICall<List<GrowthAlert>> call = null;
        try {
            // Only the user id and familyMemberId are sent, with no request body.
            call = generator.generateCall(context, BodystatusR2API.class, RestServerAPI.HOST, "getGrowthAlert",
                    AuthorizationManager.getInstance(context).getUserId(), familyMemberId);
            call.enqueue(callback);
        } catch (Throwable e) {
            Logger.e(e, "getGrowthAlert error");
        }
        return call;
    }
}
