/*
 * Implements IBusinessRestServer by building each request from BusinessR2API and attaching the
 * caller's callback to it. Every method follows one pattern: ask the inherited generator for an
 * ICall, naming the BusinessR2API method as a string and passing its arguments in parameter order,
 * then enqueue iCallback and return the call. The methods for the subscription endpoints read the
 * current user id from AuthorizationManager instead of taking it as a parameter. Any Throwable
 * raised while building or enqueuing is logged and swallowed, never rethrown to the caller.
 */
package cn.belvatix.android.thermometer.business.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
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

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Declares no fields of its own. The generator it uses is not declared here and comes from
 * BaseRestServer.
 */
public class BusinessServerImpl extends BaseRestServer implements IBusinessRestServer {

    @Override
    public ICall getUploadInfo(Context context, final int userId, final int type, final ICallback<UploadInfo> iCallback){
        // Starts as null, so the method can still return if generateCall throws. In that case the
        // caller gets null and iCallback is never handed to a call.
        ICall<UploadInfo> bmCall = null;
        try {
            // The method name is a plain string, so the compiler does not check it against
            // BusinessR2API. It must match an interface method exactly, and the values after it
            // follow that method's parameter order, here user id then type.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getUploadInfo", userId, type);
            // This is the only place the callback is attached. If an earlier step throws,
            // iCallback receives nothing from this method.
            bmCall.enqueue(iCallback);
        } catch (Throwable e) {
            // Catching Throwable takes in Errors as well as exceptions from generateCall or
            // enqueue. The failure only reaches the log, and the caller sees it only through the
            // return value.
            Logger.e(e, "getUploadInfo error");
        }
        // The result is null when generateCall failed. It is non-null even when enqueue itself
        // threw.
        return bmCall;
    }

    @Override
    public ICall getAppPackageInfo(Context context, int type, int packageType, int language, int deviceType, ICallback<AppPackageInfo> iCallback) {
        ICall<AppPackageInfo> bmCall = null;
        try {
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getAppPackageInfo", type, packageType, language, deviceType);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getAppPackageInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall getSubscribeQr(Context context, final ICallback<WechatSubscribeTicket> iCallback) {
        ICall<WechatSubscribeTicket> bmCall = null;
        try {
            // The user id is read from AuthorizationManager each time the method runs, so the
            // request uses whatever id the manager holds at that moment.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getSubscribeQr", AuthorizationManager.getInstance(context).getUserId());
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getSubscribeQr error");
        }
        return bmCall;
    }

    @Override
    public ICall getSubscribers(Context context, int timestamp, ICallback<List<WechatSubscriber>> iCallback) {
        ICall<List<WechatSubscriber>> bmCall = null;
        try {
            // The id is read inside the try block, so a failure in AuthorizationManager is logged
            // like any other and the method returns null.
            final int userId = AuthorizationManager.getInstance(context).getUserId();
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getSubscribers", userId, timestamp);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getSubscribers error");
        }
        return bmCall;
    }

    @Override
    public ICall deleteSubscriber(Context context, String openId, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            final int userId = AuthorizationManager.getInstance(context).getUserId();
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "deleteSubscriber", userId, openId);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "deleteSubscriber error");
        }
        return bmCall;
    }

    @Override
    public ICall sendToSubscriber(Context context, WechatTemplateMessage wechatTemplateMessage, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            final int userId = AuthorizationManager.getInstance(context).getUserId();
            // The message comes after the id because BusinessR2API.sendToSubscriber declares
            // user_id first and the body second.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "sendToSubscriber", userId, wechatTemplateMessage);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "sendToSubscriber error");
        }
        return bmCall;
    }

    @Override
    public ICall getWebAccessToken(Context context, int userId, ICallback<WebAccessToken> iCallback) {
        ICall<WebAccessToken> bmCall = null;
        try {
            // No values follow the method name because BusinessR2API.getWebAccessToken declares no
            // parameters.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getWebAccessToken");
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getWebAccessToken error");
        }
        return bmCall;
    }

    @Override
    public ICall getTasks(Context context, int taskType, int userType, int stageType, int language, ICallback<List<Task>> iCallback) {
        ICall<List<Task>> bmCall = null;
        try {
            // The four filters go in the order task_type, user_type, stage_type, language.
            // Swapping two of them would still compile, since all are ints, but would build a
            // different query.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getTasks",
                    taskType, userType, stageType, language);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getTasks error");
        }
        return bmCall;
    }

    @Override
    public ICall getTips(Context context, int tipType, int userType, int stageType, int language, ICallback<List<Tip>> iCallback) {
        ICall<List<Tip>> bmCall = null;
        try {
            // The same ordering rule as getTasks applies, with tip_type in first place.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getTips",
                    tipType, userType, stageType, language);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getTips error");
        }
        return bmCall;
    }

    @Override
    public ICall putJournal(Context context, Journal journal, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "putJournal", journal);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "putJournal error");
        }
        return bmCall;
    }

    @Override
    public ICall tipView(Context context, int id, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "tipView", id);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "tipView error");
        }
        return bmCall;
    }

    @Override
    public ICall tipLike(Context context, int id, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            // This has the same shape as tipView. Only the named BusinessR2API method differs, and
            // that name selects the like path instead of the view path.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "tipLike", id);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "tipLike error");
        }
        return bmCall;
    }

    @Override
    public ICall gray(Context context, int userId, int countryCode, int platformType, int deviceType, ICallback<GrayReleaseInfo> iCallback) {
        ICall<GrayReleaseInfo> bmCall = null;
        try {
            // Unlike the subscription methods, the user id here comes from the caller and fills
            // the path segment of user/{user_id}/gray.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "gray", userId,
                    countryCode, platformType, deviceType);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "gray error");
        }
        return bmCall;
    }

    @Override
    public ICall feedback(Context context, Feedback feedback, ICallback<Void> iCallback) {
        ICall<Void> bmCall = null;
        try {
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "feedback", feedback);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "feedback error");
        }
        return bmCall;
    }

    @Override
    public ICall getSiteRatingInfo(Context context, int siteType, String country, int deviceType, ICallback<SiteRatingInfo> iCallback) {
        ICall<SiteRatingInfo> bmCall = null;
        try {
            // country is the only String among these values and sits second, matching the declared
            // query order of getSiteRatingInfo.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getSiteRatingInfo", siteType, country, deviceType);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getSiteRatingInfo error");
        }
        return bmCall;
    }

    @Override
    public ICall getConfigSetting(Context context, int userId, int platformType, ICallback<ConfigurationSetting> iCallback) {
        ICall<ConfigurationSetting> bmCall = null;
        try {
            // The caller supplies userId, which becomes the path segment of
            // configuration_setting/{user_id}.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getConfigSetting", userId, platformType);
            bmCall.enqueue(iCallback);
        }
        catch (Throwable e) {
            Logger.e(e, "getConfigSetting error");
        }
        return bmCall;
    }

    @Override
    public ICall getGoogleReview(Context context, String device, int androidOsVersion, int appVersionName, String PhoneProduct, String manufacturer, ICallback<GoogleReview> iCallback) {
        ICall<GoogleReview> bmCall = null;
        try {
            // The five values map in order to device, android_os_version, app_version_code,
            // product_name and manufacturer, so appVersionName fills the app_version_code query.
            bmCall = generator.generateCall(context, BusinessR2API.class, RestServerAPI.HOST, "getGoogleReview", device, androidOsVersion, appVersionName,
                    PhoneProduct, manufacturer);
            bmCall.enqueue(iCallback);
        }catch (Throwable e){
            Logger.e(e, "getGoogleReview error");
        }
        return bmCall;
    }
}
