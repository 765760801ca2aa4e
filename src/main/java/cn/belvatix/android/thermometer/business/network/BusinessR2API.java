/*
 * Declares the Retrofit description of the business REST endpoints. Each method maps one HTTP verb
 * and relative path to a typed Call: @Path values are substituted into the URL, @Query values are
 * appended as query parameters, and @Body objects are serialized as the request body.
 * BusinessServerImpl builds these calls by naming each method as a string, so the method names and
 * parameter order here are what that class depends on.
 */
package cn.belvatix.android.thermometer.business.network;

import cn.belvatix.be.model.AppPackageInfo;
import cn.belvatix.be.model.ConfigurationSetting;
import cn.belvatix.be.model.GoogleReview;
import cn.belvatix.be.model.GrayReleaseInfo;
import cn.belvatix.be.model.Journal;
import cn.belvatix.be.model.Task;
import cn.belvatix.be.model.Tip;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.WebAccessToken;
import cn.belvatix.be.model.WechatSubscribeTicket;
import cn.belvatix.be.model.WechatSubscriber;
import cn.belvatix.be.model.WechatTemplateMessage;
import cn.belvatix.be.model.web.Feedback;
import cn.belvatix.be.model.web.SiteRatingInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * With no access modifier this interface is package-private, so only code in this package, such as
 * BusinessServerImpl, can refer to it.
 */
interface BusinessR2API {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL of the
     * instance that builds the call. For id 42 and type 1 the request is GET
     * user/42/upload_info?type=1.
     */
    @GET(value = "user/{id}/upload_info")
    Call<UploadInfo> getUploadInfo(@Path(value = "id") int id, @Query(value = "type") int type);

    @GET(value = "app_package/{type}")
    Call<AppPackageInfo> getAppPackageInfo(@Path(value = "type") int type,
                                           @Query(value = "package_type") int packageType,
                                           @Query(value = "language") int language,
                                           @Query(value = "device_type") int deviceType);

    @GET(value = "subscribe/qr")
    Call<WechatSubscribeTicket> getSubscribeQr(@Query(value = "user_id") int userId);

    /**
     * Int query values are sent as their decimal text. A timestamp of 0 is still sent as
     * timestamp=0 and is not left out.
     */
    @GET(value = "subscribe")
    Call<List<WechatSubscriber>> getSubscribers(@Query(value = "user_id") int userId, @Query(value = "timestamp") int timestamp);

    /**
     * This DELETE carries its arguments in the query string, not in a body. Retrofit leaves out a
     * query parameter whose value is null, so a null openId sends only user_id.
     */
    @DELETE(value = "subscribe")
    Call<Void> deleteSubscriber(@Query(value = "user_id") int userId, @Query(value = "open_id") String openId);

    /**
     * The user id travels in the query, while the template message is serialized as the POST body
     * by the converter of the Retrofit instance.
     */
    @POST(value = "subscribe/send")
    Call<Void> sendToSubscriber(@Query(value = "user_id") int userId, @Body WechatTemplateMessage wechatTemplateMessage);

    @GET("web_access_token")
    Call<WebAccessToken> getWebAccessToken();

    @GET("task")
    Call<List<Task>> getTasks(@Query(value = "task_type") int taskType,
                              @Query(value = "user_type") int userType,
                              @Query(value = "stage_type") int stageType,
                              @Query(value = "language") int language);

    @GET("tip")
    Call<List<Tip>> getTips(@Query(value = "tip_type") int tipType,
                            @Query(value = "user_type") int userType,
                            @Query(value = "stage_type") int stageType,
                            @Query(value = "language") int language);

    /**
     * With Call<Void> the response body is discarded, and only success or failure of the exchange
     * reaches the caller. deleteSubscriber, sendToSubscriber, putJournal, tipView, tipLike and
     * feedback all return Call<Void>.
     */
    @PUT("journal")
    Call<Void> putJournal(@Body Journal journal);

    /**
     * The tip id goes into the path and there is no body, so tipView(7) posts to tip/7/view.
     */
    @POST("tip/{tip_id}/view")
    Call<Void> tipView(@Path(value = "tip_id") int tipId);

    @POST("tip/{tip_id}/like")
    Call<Void> tipLike(@Path(value = "tip_id") int tipId);

    @GET("user/{user_id}/gray")
    Call<GrayReleaseInfo> gray(@Path(value = "user_id") int userId,
                               @Query(value = "country_code") int countryCode,
                               @Query(value = "platform_type") int platformType,
                               @Query(value = "device_type") int deviceType);

    @POST("feedback")
    Call<Void> feedback(@Body Feedback feedback);

    @GET("site_rating")
    Call<SiteRatingInfo> getSiteRatingInfo(@Query(value = "site_type") int siteType,
                                           @Query(value = "country") String country,
                                           @Query(value = "device_type") int deviceType);

    @GET("configuration_setting/{user_id}")
    Call<ConfigurationSetting> getConfigSetting(@Path(value = "user_id")int userId,
                                                @Query(value = "platform_type") int platformType);

    /**
     * The String queries device, product_name and manufacturer are omitted when null. The two int
     * values are always sent.
     */
    @GET("google/review")
    Call<GoogleReview> getGoogleReview(@Query(value = "device")String device,
                                       @Query(value = "android_os_version")int androidOSVersion,
                                       @Query(value = "app_version_code")int appVersionCode,
                                       @Query(value = "product_name") String phoneProduct,
                                       @Query(value = "manufacturer") String manufacturer);
}
