/*
 * Retrofit description of the points and mall endpoints: each method maps to a relative path, with
 * @Path values filling the braces and @Query values appended as parameters. PointRestServerImpl
 * selects these methods by their name strings and passes arguments in declared order, so renaming
 * or reordering parameters here must be mirrored there.
 */
package cn.belvatix.android.thermometer.wallet.points.network;

import cn.belvatix.be.model.mall.ExpressAddress;
import cn.belvatix.be.model.mall.GoodsInfo;
import cn.belvatix.be.model.mall.OrderRequest;
import cn.belvatix.be.model.point.PointEarnInfo;
import cn.belvatix.be.model.point.PointTransactionInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface PointR2API {
    @GET("point/earn_list")
    Call<List<PointEarnInfo>> getEarnList(@Query("language") int languageCode);

    @GET("point/transaction/{user_id}")
    Call<List<PointTransactionInfo>> getTransactionList(@Path("user_id") int userId, @Query("pageNo") int pageNo, @Query("pageSize")
        int pageSize);

    /**
     * The transaction goes as the request body and count as a query parameter, e.g. count=1.
     */
    @POST("point/transaction")
    Call<PointEarnInfo> uploadPointInfo(@Body PointTransactionInfo info, @Query("count") int count);

    @GET("goods_info")
    Call<List<GoodsInfo>> getProductList(@Query("language") int languageCode, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                     @Query("type") int moduleType);

    @GET("express_address/{user_id}")
    Call<List<ExpressAddress>> getAddressList(@Path("user_id") int userId);

    @POST("order_info/order")
    Call<Void> submitOrderRequest(@Body OrderRequest orderRequest);

}
