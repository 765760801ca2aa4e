/*
 * Static entry points for push and message features, all backed by one shared IMessageRestServer:
 * message-centre listing and marking, IM token retrieval, and the local notification settings.
 * markMessage posts REFRESH_MESSAGES before relaying to the caller's optional callback. getMcToken
 * adapts the ICallback result to a Callback of success flag and token. The three notification
 * settings are stored in ACache as the strings "TRUE" or "FALSE", and any missing or empty value
 * reads as enabled.
 */
package cn.belvatix.android.thermometer.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.push.network.IMessageRestServer;
import cn.belvatix.android.thermometer.push.network.MessageRestServerImpl;
import cn.belvatix.be.model.MessageCenterMessage;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.ACache;
import com.basic.util.Callback;

import java.util.List;

public class BelvatixPushMessage {
    private static IMessageRestServer restServer = new MessageRestServerImpl();

    public static void getMessages(Context context, int userId, int pageSize, final int pageNo, int type, final ICallback<List<MessageCenterMessage>> callback) {
        // Passes straight through; paging values and the callback go to the server unchanged.
        restServer.getMessageCenterMessageList(context, userId, pageSize, pageNo, type, callback);
    }

    public static void markMessage(Context context, final int userId, String pushId, final int msgId, final ICallback<Void> callback) {
        restServer.markMessage(context, userId, pushId, msgId, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                // Posted on every onResponse, whether or not response.isSuccessful() is true, and
                // before the caller's callback. Failures post nothing.
                LollypopEventBus.post(new LollypopEvent<>(BelvatixPushMessageEvent.REFRESH_MESSAGES));

                if (callback != null) {
                    callback.onResponse(body, response);
                }
            }

            @Override
            public void onFailure(Throwable t) {

                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    private static final String TRUE = "TRUE";
    private static final String FALSE = "FALSE";

    /**
     * All three keys are written on each call. Values are the TRUE and FALSE constants that the
     * getters compare against.
     */
    public static void setNotificationType(Context context, boolean receiveNotify, boolean sound, boolean vibrate) {
        ACache.get(context).put(Constants.SETTING_SOUND, sound ? TRUE : FALSE);
        ACache.get(context).put(Constants.SETTING_VIBRATION, vibrate ? TRUE : FALSE);
        ACache.get(context).put(Constants.SETTING_ACCEPT_NEW_MESSAGE, receiveNotify ? TRUE : FALSE);
    }

    /**
     * 获取新消息通知是否开启，默认开启
     */
    public static boolean getAcceptNewMessageOn(Context context) {
        String acceptNewMessageOnStr = ACache.get(context).getAsString(Constants.SETTING_ACCEPT_NEW_MESSAGE);
        // An absent or empty value reads as on. Only the exact string "TRUE" also reads as on, so
        // "FALSE", or a lowercase "true", reads as off.
        return TextUtils.isEmpty(acceptNewMessageOnStr) || "TRUE".equals(acceptNewMessageOnStr);
    }

    /**
     * 获取新消息通知提示声是否开启，默认开启
     */
    public static boolean getSoundOn(Context context) {
        String soundOnStr = ACache.get(context).getAsString(Constants.SETTING_SOUND);
        return TextUtils.isEmpty(soundOnStr) || "TRUE".equals(soundOnStr);
    }

    /**
     * 获取新消息通知震动是否开启，默认开启
     */
    public static boolean getVibrationOn(Context context) {
        String vibrationOnStr = ACache.get(context).getAsString(Constants.SETTING_VIBRATION);
        return TextUtils.isEmpty(vibrationOnStr) || "TRUE".equals(vibrationOnStr);
    }

    /**
     * 向服务器请求一个 IM 的 token
     */
    public static void getMcToken(Context context, final int userId, final Callback callback) {
        // callback is invoked without a null check, so callers must supply one.
        restServer.getMcToken(context, userId, new ICallback<String>() {

            @Override
            public void onResponse(String body, Response response) {
                // On success the response body, which is the token, is passed as obj. An HTTP
                // error and a network failure both report (false, null).
                if (response.isSuccessful()) {
                    callback.doCallback(true, body);
                    Log.d("LollyIpopMManager", "connect RongIM successful");
                } else {
                    callback.doCallback(false, null);
                    Log.d("LollyIpopMManager", "connect RongIM failed");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.doCallback(false, null);
                Log.d("LollyIpopMManager", "connect RongIM failed");
            }
        });
    }

    /**
     * From 服务器重新请求一个 IM 的 token
     */
    public static void refreshMcToken(Context context, int userId, ICallback<String> callback){
        // Unlike getMcToken, this hands the caller's ICallback through untouched; LollyIMManager
        // uses it to retry after a rejected token.
        restServer.refreshMcToken(context, userId, callback);
    }
}
