/*
 * Manages a single static RongIMClient connection. init stores the context and installs the
 * receive listener that forwards to MessageReceiverManager; it does this in every process. Only in
 * the main process, identified by a process name equal to the package name, does init also
 * initialise the client with the debug or release key, register message types and add a kicked-out
 * status listener. connect must come after init, because it reads context without a null check. It
 * reuses a live connection, fetches a token first if none is given, and doConnect retries once
 * with a refreshed token when the server rejects it. All state is static and shared by every
 * caller.
 */
package cn.belvatix.android.thermometer.push;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.network.basic.Response;

import com.basic.util.Callback;
import com.orhanobut.logger.Logger;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class LollyIMManager {
    private static final String TAG = LollyIMManager.class.getSimpleName()+": ";

    /**
     * Set by init and read by connect, resetAppKey and the token requests; it stays null until
     * init runs.
     */
    private static Context context;

    // 是否向服务端请求过 token
    private static boolean hasRongConnectAttempt;
    /**
     * resetAppKey passes one of these two strings as the app key to RongIMClient.init, choosing by
     * isDebugType.
     */
    private static final String RONG_YUN_RELEASE_KEY = "RONG_YUN_RELEASE_APP_KEY";
    private static final String RONG_YUN_DEBUG_KEY = "RONG_YUN_DEBUG_APP_KEY";
    // IM id
    private static String imUserId;

    /**
     * 被其他客户端踢下线时的 Listener
     */
    private static KickedOutRongIMListener kickedOutRongIMListener;

    /**
     * 初始化 IM
     */
    @SafeVarargs
    public static void init(Context context, Class<? extends MessageContent>... messages) {
        // Assigned before initImServer, which reads the static context.
        LollyIMManager.context = context;
        initImServer(messages);
        // 消息接收监听器
        RongIMClient.setOnReceiveMessageListener(MessageReceiverManager.getInstance());
    }

    /**
     * 初始化 IM server，只在主进程中进行
     */
    @SafeVarargs
    private static void initImServer(Class<? extends MessageContent>... messages) {

        // getCurProcessName returns "" when the process cannot be found, so in that case client
        // setup is skipped as well.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {

            resetAppKey();

            for (Class<? extends MessageContent> c : messages) {
                try {
                    // A class that fails registration is logged, and the loop continues with the
                    // remaining classes.
                    RongIMClient.registerMessageType(c);
                } catch (AnnotationNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // 连接状态监听器，以获取连接相关状态
            RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    Logger.i(TAG + "connection status changed to: " + connectionStatus.getMessage());

                    // The kicked-out listener runs only for KICKED_OFFLINE_BY_OTHER_CLIENT and
                    // only if one has been set.
                    if (connectionStatus.getValue() == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue() && kickedOutRongIMListener != null) {
                        kickedOutRongIMListener.kickedOutRongIM();
                    }
                }
            });
        }
    }

    /**
     * Can be called again to re-initialise the client with the current key; it does nothing while
     * context is null.
     */
    public static void resetAppKey(){
        if(context != null){
            final String key;

            if(BelvatixNetwork.getInstance().isDebugType(context)){
                key = RONG_YUN_DEBUG_KEY;
                Logger.i(TAG+"connect debug key");
            }else{
                key = RONG_YUN_RELEASE_KEY;
                Logger.i(TAG+"connect release key");
            }

            RongIMClient.init(context, key);
        }
    }

    /**
     * 连接 IM 服务器
     */
    public static void connect(final int userId, String token, final Callback callback) {

        // 重置 (是否向服务端请求过 token)
        hasRongConnectAttempt = false;

        // In a non-main process nothing happens and the callback is never called.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {

            // 检查融云已经建立连接的状态，避免多次连接
            if (checkConnectStatus() && !TextUtils.isEmpty(imUserId)) {
                callback.doCallback(true, imUserId);
            } else {
                // token 为空的时候，先向服务端请求 token，然后再去连接服务器
                if (TextUtils.isEmpty(token)) {
                    // With no token, the token is fetched from the server first, and
                    // obj.toString() carries it into doConnect.
                    BelvatixPushMessage.getMcToken(context, userId, new Callback() {
                        @Override
                        public void doCallback(Boolean result, Object obj) {
                            if (result) {
                                doConnect(userId, obj.toString(), callback);
                            } else {
                                // This branch tolerates a null callback, whereas the reuse path
                                // and doConnect invoke it directly.
                                if (callback != null) {
                                    callback.doCallback(false, null);
                                }
                            }
                        }
                    });
                } else {
                    doConnect(userId, token, callback);
                }
            }
        }
    }

    /**
     * Connects with the given token and reports (true, imUserId) or (false, null) to the callback.
     * On onTokenIncorrect it may fetch a fresh token and call itself again.
     */
    private static void doConnect(final int userId, String token, final Callback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.i(TAG+"--onSuccess-- received token: " + s);
                // Cached so that later connect calls and getImUserId can return it without
                // reconnecting.
                imUserId = s;
                callback.doCallback(true, imUserId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.i(TAG+"--onError-- " + errorCode);
                callback.doCallback(false, null);
            }

            @Override
            public void onTokenIncorrect() {
                Logger.i(TAG+"--onTokenIncorrect-- hasRongConnectAttempt : " + hasRongConnectAttempt);
                // 防止多次 mcToken 失效，调到多次登录的问题
                if (!hasRongConnectAttempt) {
                    hasRongConnectAttempt = true;
                    BelvatixPushMessage.refreshMcToken(context, userId, new ICallback<String>() {
                        @Override
                        public void onResponse(String body, Response response) {
                            if (response.isSuccessful()) {
                                doConnect(userId, body, callback);
                            } else {
                                Logger.i(TAG+response.getMessage());
                                callback.doCallback(false, null);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            callback.doCallback(false, null);
                            Logger.i(TAG+t.getCause());
                        }
                    });
                } else {
                    callback.doCallback(false, null);
                }
            }
        });
    }

    /**
     * 踢下线监听
     */
    public static void setKickedOutRongIMListener(KickedOutRongIMListener kickedOutRongIMListener) {
        LollyIMManager.kickedOutRongIMListener = kickedOutRongIMListener;
    }

    public interface KickedOutRongIMListener {
        void kickedOutRongIM();
    }

    /**
     * IM 退出
     */
    public static void logout() {
        // Does not clear imUserId, so getImUserId keeps returning the last connected id.
        RongIMClient.getInstance().logout();
    }

    /**
     * 检查 IM 服务器连接状态
     */
    private static boolean checkConnectStatus() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus curStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        // CONNECTING counts as connected, so a connect call made during a handshake reuses the
        // cached id instead of starting another connection.
        return curStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED || curStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING;
    }

    /**
     * 新消息的 Listener 注册
     */
    public static void register(RongIMClient.OnReceiveMessageListener l) {
        MessageReceiverManager.getInstance().register(l);
    }

    /**
     * 获取当前进程名称
     */
    private static String getCurProcessName(Context context) {

        // Matches this process's pid against the running processes. It returns "" when
        // ActivityManager or the process list is unavailable, or when there is no match.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    /**
     * 获取当前登录用户 IM ID
     */
    public static String getImUserId() {
        return imUserId;
    }
}
