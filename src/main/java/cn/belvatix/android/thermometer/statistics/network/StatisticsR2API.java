package cn.belvatix.android.thermometer.statistics.network;

import cn.belvatix.be.model.UserLogUploadInfo;
import cn.belvatix.be.model.pingback.PingbackInfo;
import cn.belvatix.be.model.pingback.PingbackPathInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Statistics API. HeadersAndQueryParamsInterceptor sends these unsigned (the URLs end in
 * "/pingback", "/pingback/path" or hold "/log?"), so they work whatever the session's state.
 */
interface StatisticsR2API {

    @POST("pingback")
    Call<Void> uploadPingbackInfo(@Body List<PingbackInfo> pingbackInfos);

    @POST("pingback/path")
    Call<Void> uploadPingbackPathInfo(@Body List<PingbackPathInfo> pingbackPathInfos);

    /**
     * The remote file name and Qiniu upload token for one log file of the type (LogType).
     */
    @GET("log")
    Call<UserLogUploadInfo> getUploadLogToken(@Query("user_id") int userId, @Query("type") int type);
}
