/*
 * Declares the asynchronous point and mall operations that PointManager calls; each method starts
 * a request, hands the outcome to the callback and returns the call handle. In PointRestServerImpl
 * that handle is null when the call could not be built.
 */
package cn.belvatix.android.thermometer.wallet.points.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.mall.ExpressAddress;
import cn.belvatix.be.model.mall.GoodsInfo;
import cn.belvatix.be.model.mall.OrderRequest;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;

import java.util.List;

public interface IPointRestServer {
    ICall getEarnList(Context context, int languageCode, ICallback<List<PointEarnInfo>> onCallback);

    ICall getTransactionList(Context context, int userId, int pageNo, int pageSize, ICallback<List<PointTransactionInfo>>
        onCallback);

    /**
     * cnt is sent as the request's count query parameter.
     */
    ICall uploadPointInfo(Context context, PointTransactionInfo pointTransactionInfo, int cnt, ICallback<PointEarnInfo> onCallback);

    ICall getProductsList(Context context, int language, int pageNo, int pageSize, int type, ICallback<List<GoodsInfo>> callback);

    ICall getAddressList(Context context, int userId, ICallback<List<ExpressAddress>> onCallback);

    ICall submitOrderRequest(Context context, OrderRequest orderRequest, ICallback<Void> onCallback);
}
