package cn.belvatix.android.thermometer.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.belvatix.android.thermometer.sns.weibo.WeiboRespActivity;
import cn.belvatix.android.thermometer.sns.weibo.openapi.models.User;
import cn.belvatix.android.thermometer.sns.weibo.widget.LoginButton;
import cn.belvatix.android.thermometer.sns.weibo.widget.LoginImageWeibo;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Weibo login, user info and share through the Weibo SDK. init must run first: the login buttons
 * authorize with its app key. A share keeps its content and callback and starts WeiboRespActivity,
 * which registers here, sends the content to Weibo and gets Weibo's answer back (handleResponse).
 */
public class WeiboManager {
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "";
    private static final String API_HOST = "https://api.weibo.com/2/";

    private static WeiboManager instance = new WeiboManager();

    private AuthInfo authInfo;
    private WbShareHandler shareHandler;
    private SNSCallback<Boolean> shareCallback;
    private String title;
    private String description;
    private Bitmap bmp;
    private String actionUrl;

    private WeiboManager() {
    }

    public static WeiboManager getInstance() {
        return instance;
    }

    void init(Context context, String appKey) {
        authInfo = new AuthInfo(context.getApplicationContext(), appKey, REDIRECT_URL, SCOPE);
    }

    /**
     * A click on the button then authorizes; the callback gets the token, or null when the user
     * did not authorize.
     */
    void login(Context context, LoginButton loginButton, SNSCallback<Oauth2AccessToken> callback) {
        loginButton.setWeiboAuthInfo(authInfo, authListener(callback));
    }

    void login(Context context, LoginImageWeibo loginImageWeibo, SNSCallback<Oauth2AccessToken> callback) {
        loginImageWeibo.setWeiboAuthInfo(authInfo, authListener(callback));
    }

    private WbAuthListener authListener(final SNSCallback<Oauth2AccessToken> callback) {
        return new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                callback.doCallback(token);
            }

            @Override
            public void cancel() {
                callback.doCallback(null);
            }
        };
    }

    /**
     * The token's user from Weibo's open API; null on failure.
     */
    void getUser(Context context, Oauth2AccessToken token, SNSCallback<User> callback) {
        Util.api(API_HOST, WeiboApi.class).show(token.getToken(), token.getUid()).enqueue(Util.answer(callback));
    }

    /**
     * Shares the title, description and link as text with the picture.
     */
    void sendPic(Activity activity, String title, String description, Bitmap bmp, String actionUrl, SNSCallback<Boolean> callback) {
        share(activity, title, description, bmp, actionUrl, callback, "hasText", "hasImage");
    }

    /**
     * Shares a link card: title, description, the picture as its thumbnail and the link.
     */
    void sendUrl(Activity activity, String title, String description, Bitmap bmp, String actionUrl, SNSCallback<Boolean> callback) {
        share(activity, title, description, bmp, actionUrl, callback, "hasWebpage");
    }

    /**
     * Keeps the content and callback and starts WeiboRespActivity with the kinds of content to send.
     */
    private void share(Activity activity, String title, String description, Bitmap bmp, String actionUrl,
                       SNSCallback<Boolean> callback, String... kinds) {
        this.title = title;
        this.description = description;
        this.bmp = bmp;
        this.actionUrl = actionUrl;
        this.shareCallback = callback;
        Intent intent = new Intent(activity, WeiboRespActivity.class);
        for (String kind : kinds) {
            intent.putExtra(kind, true);
        }
        activity.startActivity(intent);
    }

    public void register(Activity activity) {
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
    }

    /**
     * Sends the kept content of the kinds flagged; no share carries music, video or voice.
     */
    public void sendMultiMessage(Activity activity, boolean hasText, boolean hasImage, boolean hasWebpage,
                                 boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        if (hasText) {
            TextObject text = new TextObject();
            text.text = title + " " + description + " " + actionUrl;
            message.textObject = text;
        }
        if (hasImage) {
            ImageObject image = new ImageObject();
            image.setImageObject(bmp);
            message.imageObject = image;
        }
        if (hasWebpage) {
            WebpageObject webpage = new WebpageObject();
            webpage.identify = UUID.randomUUID().toString();
            webpage.title = title;
            webpage.description = description;
            webpage.actionUrl = actionUrl;
            webpage.defaultText = title;
            webpage.setThumbImage(bmp);
            message.mediaObject = webpage;
        }
        shareHandler.shareMessage(message, false);
    }

    public void handleResponse(Intent intent, WbShareCallback callback) {
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, callback);
        }
    }

    public void doShareCallback(boolean flag) {
        if (shareCallback != null) {
            shareCallback.doCallback(flag);
        }
    }

    interface WeiboApi {
        @GET("users/show.json")
        Call<User> show(@Query("access_token") String accessToken, @Query("uid") String uid);
    }
}
