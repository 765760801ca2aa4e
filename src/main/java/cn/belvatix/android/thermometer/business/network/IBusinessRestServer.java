/*
 * Declares the business requests the app can make. Each method takes a Context and the request
 * values, delivers the typed result through an ICallback, and returns an ICall handle. In
 * BusinessServerImpl that handle is null when the call could not be built, and such errors are
 * logged instead of thrown, so callers must check the return value.
 */
package cn.belvatix.android.thermometer.business.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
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

/**
 * ICall is returned without its type argument, so nothing at compile time ties the handle to the
 * result type carried by the callback.
 */
public interface IBusinessRestServer {

    ICall getUploadInfo(Context context, int userId, int type, ICallback<UploadInfo> iCallback);

    ICall getAppPackageInfo(Context context, int type, int packageType, int language, int deviceType, ICallback<AppPackageInfo> iCallback);

    /**
     * There is no user id parameter here. BusinessServerImpl reads the id from
     * AuthorizationManager, as it also does for getSubscribers, deleteSubscriber and
     * sendToSubscriber.
     */
    ICall getSubscribeQr(Context context, ICallback<WechatSubscribeTicket> iCallback);

    ICall getSubscribers(Context context, int timestamp, ICallback<List<WechatSubscriber>> iCallback);

    ICall deleteSubscriber(Context context, String openId, ICallback<Void> iCallback);

    ICall sendToSubscriber(Context context, WechatTemplateMessage wechatTemplateMessage, ICallback<Void> iCallback);

    ICall getWebAccessToken(Context context, int userId, ICallback<WebAccessToken> iCallback);

    ICall getTasks(Context context, int taskType, int userType, int stageType, int language, ICallback<List<Task>> iCallback);

    ICall getTips(Context context, int tipType, int userType, int stageType, int language, ICallback<List<Tip>> iCallback);

    ICall putJournal(Context context, Journal journal, ICallback<Void> iCallback);

    ICall tipView(Context context, int id, ICallback<Void> iCallback);

    ICall tipLike(Context context, int id, ICallback<Void> iCallback);

    /**
     * gray, getUploadInfo and getConfigSetting take the user id explicitly, so they query whatever
     * id the caller passes.
     */
    ICall gray(Context context, int userId, int countryCode, int platformType, int deviceType, ICallback<GrayReleaseInfo> iCallback);

    ICall feedback(Context context, Feedback feedback, ICallback<Void> iCallback);

    ICall getSiteRatingInfo(Context context, int siteType, String country, int deviceType, ICallback<SiteRatingInfo> iCallback);

    ICall getConfigSetting(Context context, int userId, int platformType, ICallback<ConfigurationSetting> iCallback);

    /**
     * The arguments are sent in the same order as the query parameters of
     * BusinessR2API.getGoogleReview, and the int appVersionName becomes app_version_code.
     */
    ICall getGoogleReview(Context context, String device, int androidOsVersion, int appVersionName, String phoneProduct, String manufacturer, ICallback<GoogleReview> iCallback);
}
