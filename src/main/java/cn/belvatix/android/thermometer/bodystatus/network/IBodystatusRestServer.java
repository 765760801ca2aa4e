/*
 * Contract for the asynchronous body-status server calls, each taking a Context from which the
 * implementation resolves the current user. Results arrive through the ICallback. In
 * BodystatusRestServerImpl, the returned ICall is null when the request could not be built.
 */
package cn.belvatix.android.thermometer.bodystatus.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.ConceptionRate;
import cn.belvatix.be.model.GrowthAlert;
import cn.belvatix.be.model.PeriodInfo;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import java.util.List;

public interface IBodystatusRestServer {

    /**
     * fid is a fallback: the implementation prefers a positive family member id already set on
     * status.
     */
    ICall uploadBodyStatus(Context context, int fid, BodyStatus status, ICallback<Void> callback);

    ICall uploadBodyStatusList(Context context, int fid, List<BodyStatus> statuses, ICallback<Void> callback);

    /**
     * days is the report span, sent as the interval path segment.
     */
    ICall getBodyStatusReport(Context context, int fid, int timestamp, int days, ICallback<List<BodyStatus>> callback);

    ICall getAllBodyStatusReport(Context context, int timestamp, int days, ICallback<List<BodyStatus>> callback);

    ICall getPeriodInfo(Context context, int fid, int rebuild, ICallback<List<PeriodInfo>> callback);

    ICall getConceptionRate(Context context, int fid, int lastPeriodTime, ICallback<List<ConceptionRate>> callback);

    /**
     * srcFid identifies the source family member, and dstStatus is sent whole as the request body.
     */
    ICall changeFamilyId(Context context, int srcFid, List<BodyStatus> dstStatus, ICallback<Void> callback);

    ICall getGrowthAlert(Context context, int familyMemberId, ICallback<List<GrowthAlert>> callback);
}
