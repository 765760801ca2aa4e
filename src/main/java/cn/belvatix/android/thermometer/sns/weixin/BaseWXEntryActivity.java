/*
 * Receives callbacks from the WeChat SDK through WeixinManager and turns them into app results. A
 * sign-in response carries an authorization code, which is exchanged for an access token through
 * the app's own REST server. The outcome goes to the login callback held by WeixinManager, and
 * null there means failure. Share responses report true or false to WeixinManager's share callback
 * and show a toast. Every request and response ends by finishing the activity, so the token
 * exchange completes after the activity has gone and relies only on the WeixinManager singleton.
 */
package cn.belvatix.android.thermometer.sns.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.sns.R;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.WeixinManager;
import cn.belvatix.be.model.oauth2.AccessTokenInfo;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to WeixinManager, passing this activity as the handler for
        // its requests and responses.
        WeixinManager.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, because the activity may be
        // reused rather than recreated.
        setIntent(intent);
        WeixinManager.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "微信请求第三方 " + baseReq.getType());
        switch (baseReq.getType()) {
            case 3:
                Toast.makeText(this, "COMMAND_GETMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "COMMAND_SHOWMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "COMMAND_DEFAULT_FROM_WX", Toast.LENGTH_SHORT).show();
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "第三方请求微信回调" + baseResp.errCode + "，" + baseResp.getType() + "，" + baseResp.openId);
        // Only sign-in and share responses are handled; any other kind goes straight to finishing
        // the activity.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp sendAuthResp = ((SendAuth.Resp) baseResp);

            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The code goes to the app's server, not to WeChat directly. This callback runs
                // later, after doFinish below has already closed the activity.
                getAccessToken(sendAuthResp.code, new Callback<AccessTokenInfo>() {
                    @Override
                    public void onResponse(Call<AccessTokenInfo> call, Response<AccessTokenInfo> response) {
                        if (response.isSuccessful()) {
                            // The callback is looked up when the response arrives, so whichever
                            // login callback WeixinManager holds then receives the token; with
                            // none registered, the token is dropped.
                            SNSCallback<AccessToken> callback = WeixinManager.getInstance().getLoginCallback();
                            AccessTokenInfo oAuthInfo = response.body();
                            if (callback != null) {
                                AccessToken accessToken = new AccessToken();
                                accessToken.setAccessToken(oAuthInfo.getOauthAccessToken());
                                accessToken.setOpenID(oAuthInfo.getOpenId());
                                callback.doCallback(accessToken);
                            }
                        } else {
                            errorAuth();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessTokenInfo> call, Throwable t) {
                        errorAuth();
                    }
                });
            } else {
                // A cancelled or denied sign-in reports null to the login callback, the same as a
                // failed token exchange.
                errorAuth();
            }
        } else if (baseResp instanceof SendMessageToWX.Resp)
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:// 分享成功
                    WeixinManager.getInstance().doShareCallback(true);
                    Toast.makeText(this, getString(R.string.common_success), Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
                    WeixinManager.getInstance().doShareCallback(false);
                    Toast.makeText(this, getString(R.string.common_button_cancel), Toast.LENGTH_SHORT).show();
                    break;
                // A denied share falls into the default branch, which reports false and shows the
                // SDK's error text.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:// 拒绝
                default:
                    WeixinManager.getInstance().doShareCallback(false);
                    Toast.makeText(this, getString(R.string.common_failed) + " Error Message: " + baseResp.errStr, Toast.LENGTH_SHORT).show();
            }

        doFinish();
    }

    private void errorAuth() {
        SNSCallback<AccessToken> callback = WeixinManager.getInstance().getLoginCallback();
        if (callback != null) {
            callback.doCallback(null);
        }
    }

    protected void doFinish() {
        Log.d(TAG, "finish");
        finish();
    }

    private void getAccessToken(String code, Callback<AccessTokenInfo> cb) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor stays in the chain but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        String host = RestServerAPI.HOST;
        // Retrofit rejects a base URL without a trailing slash, so one is appended: a host ending
        // in "/api" becomes "/api/".
        if (!"/".equals(host.substring(host.length() - 1, host.length()))) {
            host += "/";
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WeixinApi weixinApi = retrofit.create(WeixinApi.class);

        // The request uses an absolute URL passed through @Url, so the base URL above only
        // satisfies the builder. The code is placed into the query as given.
        String url = host + "oauth2/access_token?provider=Weixin&code=" + code + "&app_id=" + WeixinManager.getInstance().getAppId();

        Call<AccessTokenInfo> call = weixinApi.getAccessTokenByBongmi(url);

        // enqueue returns at once; cb runs on Retrofit's callback executor, which on Android is
        // the main thread.
        call.enqueue(cb);
    }
}
