/*
 * Wraps one PointRestServerImpl behind a shared instance so the points feature can request earn
 * lists, transaction history, products, addresses and orders, and upload transactions. Each method
 * forwards its arguments unchanged to the rest server and drops the returned call handle, so
 * results arrive only through the given callback.
 */
package cn.belvatix.android.thermometer.wallet.points.control;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.wallet.points.network.IPointRestServer;
import cn.belvatix.android.thermometer.wallet.points.network.PointRestServerImpl;
import cn.belvatix.be.model.mall.ExpressAddress;
import cn.belvatix.be.model.mall.GoodsInfo;
import cn.belvatix.be.model.mall.OrderRequest;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;

import java.util.List;

public class PointManager {
    private static PointManager ourInstance = new PointManager();

    public static PointManager getInstance() {
        return ourInstance;
    }

    private final IPointRestServer pointRestServer;

    private PointManager() {
        // The rest server is created once, together with the eager singleton, and is never
        // replaced.
        pointRestServer = new PointRestServerImpl();
    }

    public void getEarnList(Context context, int languageCode, ICallback<List<PointEarnInfo>> onCallback) {
        pointRestServer.getEarnList(context, languageCode, onCallback);
    }

    public void getTransactionList(Context context, int userId, int pageNo, int pageSize, ICallback<List<PointTransactionInfo>>
        onCallback) {
        pointRestServer.getTransactionList(context, userId, pageNo, pageSize, onCallback);
    }

    /**
     * Package-private, so only code in this package, such as PointEarnManager, can upload. A count
     * of zero or less is raised to 1, e.g. 0 or -3 is sent as count 1.
     */
    void uploadTransactionRecord(Context context, PointTransactionInfo pointTransactionInfo, int cnt, ICallback<PointEarnInfo> onCallback) {
        if(cnt <= 0) {
            cnt = 1;
        }
        pointRestServer.uploadPointInfo(context, pointTransactionInfo, cnt, onCallback);
    }

    public void getProductList(final Context context, int language, int pageNo, int pageSize, int type, ICallback<List<GoodsInfo>> callback) {
        pointRestServer.getProductsList(context, language, pageNo, pageSize, type, callback);
    }

    public void getAddressList(Context context, int userId, ICallback<List<ExpressAddress>> onCallback) {
        pointRestServer.getAddressList(context, userId, onCallback);
    }

    public void submitOrderRequest(Context context, OrderRequest orderRequest, ICallback<Void> onCallback) {
        pointRestServer.submitOrderRequest(context, orderRequest, onCallback);
    }
}
