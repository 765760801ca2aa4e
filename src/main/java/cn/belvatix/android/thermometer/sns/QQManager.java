package cn.belvatix.android.thermometer.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.belvatix.android.thermometer.sns.qq.QQLoginResult;
import cn.belvatix.android.thermometer.sns.qq.QQUser;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * QQ login and user info through the QQ SDK. initQQ must run first. A login's answer comes back to
 * the activity's onActivityResult (request Tencent.REQUEST_LOGIN, 11101), which hands its Intent to
 * setQQInfo; the last login is kept for getQQUserInfo.
 */
public class QQManager {
    private static final String TAG = "QQManager";
    private static final String SCOPE = "get_user_info";
    private static final String API_HOST = "https://graph.qq.com/";

    private static QQManager instance = new QQManager();

    private String appId;
    private Tencent tencent;
    private QQLoginResult loginResult;

    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            loginResult = new QQLoginResult(json.optString("access_token"), json.optString("openid"));
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "QQ login: " + uiError.errorCode + " " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "QQ login cancelled");
        }
    };

    private QQManager() {
    }

    public static QQManager getInstance() {
        return instance;
    }

    void initQQ(Context context, String appId) {
        this.appId = appId;
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    boolean checkQQSupport(Activity activity) {
        return tencent.isSupportSSOLogin(activity);
    }

    void loginQQ(Activity activity) {
        tencent.login(activity, SCOPE, loginListener);
    }

    /**
     * The login in a result Intent of request 11101, kept as the last login; null when it holds none.
     */
    QQLoginResult setQQInfo(Intent data) {
        loginResult = null;
        Tencent.handleResultData(data, loginListener);
        return loginResult;
    }

    /**
     * The profile of the last login's user from QQ's open API; null without a login or on failure.
     */
    void getQQUserInfo(Activity context, SNSCallback<QQUser> callback) {
        if (loginResult == null) {
            callback.doCallback(null);
            return;
        }
        Util.api(API_HOST, QQApi.class)
                .getUserInfo(loginResult.getToken(), appId, loginResult.getOpenId())
                .enqueue(Util.answer(callback));
    }

    interface QQApi {
        @GET("user/get_user_info")
        Call<QQUser> getUserInfo(@Query("access_token") String accessToken, @Query("oauth_consumer_key") String appId,
                                 @Query("openid") String openId);
    }
}
