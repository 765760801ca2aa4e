/*
 * Static entry point for the app's business server calls, all sent through one shared
 * BusinessServerImpl created when the class loads. Some methods pass the caller's ICallback
 * straight through. putJournal, tipView and tipLike send their request and ignore both outcomes,
 * and feedback turns the response into a yes/no Callback. getSiteRatingInfo and getConfigSetting
 * take no caller callback and instead store a successful result in shared static state, the
 * siteRatingInfo field and ConfigSettingUtils, for later reads. Nothing here orders the calls, so
 * code reading that state sees null or stale values until the matching request has succeeded.
 */
package cn.belvatix.android.thermometer.business;

import android.content.Context;

import cn.belvatix.android.thermometer.business.network.BusinessServerImpl;
import cn.belvatix.android.thermometer.business.network.IBusinessRestServer;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.ConfigurationSetting;
import cn.belvatix.be.model.GoogleReview;
import cn.belvatix.be.model.Journal;
import cn.belvatix.be.model.PlatformType;
import cn.belvatix.be.model.Tip;
import cn.belvatix.be.model.WebAccessToken;
import cn.belvatix.be.model.WechatSubscribeTicket;
import cn.belvatix.be.model.WechatSubscriber;
import cn.belvatix.be.model.WechatTemplateMessage;
import cn.belvatix.be.model.web.Feedback;
import cn.belvatix.be.model.web.SiteRatingInfo;

import com.basic.util.Callback;
import com.basic.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class BelvatixBusiness {

    /**
     * Last site rating info from a successful getSiteRatingInfo. It stays null until then, and a
     * failed or unsuccessful request leaves the earlier value in place.
     */
    public static SiteRatingInfo siteRatingInfo;

    /**
     * Shared by every method and built once in the static block below.
     */
    private static IBusinessRestServer businessRestServer;

    static {
        businessRestServer = new BusinessServerImpl();
    }

    public static void getSubscribeQr(final Context context, ICallback<WechatSubscribeTicket> callback) {
        businessRestServer.getSubscribeQr(context, callback);
    }

    /**
     * Pass-through: the timestamp goes to the server as given, and the result list or failure
     * reaches the caller's callback unchanged.
     */
    public static void getSubscribers(final Context context, int timestamp, ICallback<List<WechatSubscriber>> callback) {
        businessRestServer.getSubscribers(context, timestamp, callback);
    }

    public static void deleteSubscriber(final Context context, String openId, ICallback<Void> callback) {
        businessRestServer.deleteSubscriber(context, openId, callback);
    }

    public static void sendToSubscriber(final Context context, WechatTemplateMessage wechatTemplateMessage, ICallback<Void> callback) {
        businessRestServer.sendToSubscriber(context, wechatTemplateMessage, callback);
    }

    public static void getWebAccessToken(final Context context, int userId, ICallback<WebAccessToken> callback) {
        businessRestServer.getWebAccessToken(context, userId, callback);
    }

    /**
     * Fills in the journal's owner fields and stamps it with the current time before sending. The
     * caller's Journal object is changed in place, and any values it already held in those three
     * fields are overwritten.
     */
    public static void putJournal(final Context context, int userId, int familyMemberId, Journal journal) {
        journal.setFamilyMemberId(familyMemberId);
        journal.setTimestamp(TimeUtil.getTimestamp(Calendar.getInstance().getTimeInMillis()));
        journal.setUserId(userId);
        // Send-only: the empty callback drops both the response and any failure, so the caller
        // gets no sign of whether the journal was stored.
        businessRestServer.putJournal(context, journal, new ICallback<Void>() {
            @Override
            public void onResponse(Void result, Response response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Reports that a tip was seen, passing only its id. As with tipLike, the result is ignored,
     * and a null tip throws NullPointerException before any request is sent.
     */
    public static void tipView(final Context context, Tip tip) {
        businessRestServer.tipView(context, tip.getId(), new ICallback<Void>() {
            @Override
            public void onResponse(Void result, Response response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    public static void tipLike(final Context context, Tip tip) {
        businessRestServer.tipLike(context, tip.getId(), new ICallback<Void>() {
            @Override
            public void onResponse(Void result, Response response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Wraps the user id and text in a Feedback and turns the server reply into
     * callback.doCallback(success, message). A successful response gives true with the server
     * message, an unsuccessful one gives false with that message, and a failed request gives false
     * with the exception message.
     */
    public static void feedback(final Context context, int userId, String content, final Callback callback) {
        Feedback feedback = new Feedback();
        feedback.setUserId(userId);
        feedback.setContent(content);
        businessRestServer.feedback(context, feedback, new ICallback<Void>() {
            @Override
            public void onResponse(Void result, Response response) {
                if (response.isSuccessful()) {
                    callback.doCallback(true, response.getMessage());
                } else {
                    callback.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.doCallback(false, throwable.getMessage());
            }
        });

    }

    /**
     * Refreshes the static siteRatingInfo field. Callers learn nothing of the outcome and must
     * read the field afterwards.
     */
    public static void getSiteRatingInfo(final Context context, final int siteType, String country, int device_type) {
        businessRestServer.getSiteRatingInfo(context, siteType, country, device_type, new ICallback<SiteRatingInfo>() {
            @Override
            public void onResponse(SiteRatingInfo result, Response response) {
                if (response.isSuccessful()) {
                    BelvatixBusiness.siteRatingInfo = result;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Asks for this user's Android configuration and merges a successful result into
     * ConfigSettingUtils, whose switch checks then see the new values. A failure keeps whatever
     * was loaded before.
     */
    public static void getConfigSetting(final Context context, int userId) {
        businessRestServer.getConfigSetting(context, userId, PlatformType.ANDROID.getValue(), new ICallback<ConfigurationSetting>() {
            @Override
            public void onResponse(ConfigurationSetting result, Response response) {
                if (response.isSuccessful()) {
                    ConfigSettingUtils.init(result);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    public static void getGoogleReview(final Context context, String device, int osVersion, int appVersionCode, String product, String manufacturer, ICallback<GoogleReview> callback) {
        businessRestServer.getGoogleReview(context, device, osVersion, appVersionCode, product, manufacturer, callback);
    }
}
