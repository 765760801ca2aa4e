/*
 * Implements each point and mall request by asking the inherited generator for a call to the named
 * PointR2API method against RestServerAPI.HOST, then enqueuing it with the caller's callback. The
 * method name strings must match PointR2API exactly, and the trailing arguments must follow that
 * method's parameter order. Any Throwable while building or enqueuing is logged and swallowed, so
 * the callback is not invoked in that case, and the return value is null if building failed.
 */
package cn.belvatix.android.thermometer.wallet.points.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.mall.ExpressAddress;
import cn.belvatix.be.model.mall.GoodsInfo;
import cn.belvatix.be.model.mall.OrderRequest;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;

import com.orhanobut.logger.Logger;

import java.util.List;

public class PointRestServerImpl extends BaseRestServer implements IPointRestServer {
    @Override
    public ICall getEarnList(Context context, int languageCode, ICallback<List<PointEarnInfo>> onCallback) {
        ICall<List<PointEarnInfo>> bmCall = null;
        try {
            // context goes only to the generator; languageCode fills the language query.
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "getEarnList", languageCode);
            bmCall.enqueue(onCallback);
        } catch (Throwable t) {
            Logger.e(t, "get earn list error");
        }
        return bmCall;
    }

    @Override
    public ICall getTransactionList(Context context, int userId, int pageNo, int pageSize, ICallback<List<PointTransactionInfo>>
        onCallback) {
        ICall<List<PointTransactionInfo>> bmCall = null;
        try {
            // The order userId, pageNo, pageSize matches the path value followed by the two query
            // values.
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "getTransactionList", userId, pageNo, pageSize);
            bmCall.enqueue(onCallback);
        } catch (Throwable t) {
            Logger.e(t, "get transaction list error");
        }
        return bmCall;
    }

    @Override
    public ICall uploadPointInfo(Context context, PointTransactionInfo pointTransactionInfo, int cnt, ICallback<PointEarnInfo> onCallback) {
        ICall<PointEarnInfo> bmCall = null;
        try {
            // cnt becomes the count query; PointManager has already raised it to at least 1.
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "uploadPointInfo", pointTransactionInfo, cnt);
            bmCall.enqueue(onCallback);
        } catch (Throwable t) {
            Logger.e(t, "upload transaction error");
        }
        return bmCall;
    }

    @Override
    public ICall getProductsList(Context context, int language, int pageNo, int pageSize, int type, ICallback<List<GoodsInfo>> callback) {
        ICall<List<GoodsInfo>> bmCall = null;
        try {
            // The string names getProductList in PointR2API, not this method's getProductsList;
            // type becomes the type query.
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "getProductList", language, pageNo, pageSize, type);
            bmCall.enqueue(callback);
        } catch (Throwable t) {
            Logger.e(t, "get product list error");
        }
        return bmCall;
    }

    @Override
    public ICall getAddressList(Context context, int userId, ICallback<List<ExpressAddress>> onCallback) {
        ICall<List<ExpressAddress>> bmCall = null;
        try {
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "getAddressList", userId);
            bmCall.enqueue(onCallback);
        } catch (Throwable t) {
            Logger.e(t, "get address list error");
        }
        return bmCall;
    }

    @Override
    public ICall submitOrderRequest(Context context, OrderRequest orderRequest, ICallback<Void> onCallback) {
        ICall<Void> bmCall = null;
        try {
            // The response type is Void, so the callback receives no body data.
            bmCall = generator.generateCall(context, PointR2API.class, RestServerAPI.HOST, "submitOrderRequest", orderRequest);
            bmCall.enqueue(onCallback);
        } catch (Throwable t) {
            Logger.e(t, "submit order request error");
        }
        return bmCall;
    }
}
