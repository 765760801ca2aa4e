/*
 * Static facade over the QQ, Weibo and Weixin singleton managers. Each method passes its arguments
 * unchanged to the matching manager's getInstance() and returns its result, adding no logic of its
 * own. Weibo and Weixin results arrive asynchronously through SNSCallback. QQ login takes no
 * callback; its outcome is read afterwards from the result Intent through getQQLoginResult. The
 * init methods hand each manager its app id or key.
 */
package cn.belvatix.android.thermometer.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.belvatix.android.thermometer.sns.qq.QQLoginResult;
import cn.belvatix.android.thermometer.sns.qq.QQUser;
import cn.belvatix.android.thermometer.sns.weibo.openapi.models.User;
import cn.belvatix.android.thermometer.sns.weibo.widget.LoginButton;
import cn.belvatix.android.thermometer.sns.weibo.widget.LoginImageWeibo;
import cn.belvatix.android.thermometer.sns.weixin.AccessToken;
import cn.belvatix.android.thermometer.sns.weixin.WeixinUser;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Third party software entry points: login, user info and share.
 * <p/>
 * 主要是QQ，微博，微信
 */
public class SNS {

  public static void initQQ (Context context, String appId) {
    QQManager.getInstance().initQQ(context, appId);
  }

  public static void initWeibo (Context context, String appKey) {
    WeiboManager.getInstance().init(context, appKey);
  }

  public static void initWeixin (Context context, String appId) {
    WeixinManager.getInstance().init(context, appId);
  }

  public static boolean checkQQSupport (Activity activity) {
    return QQManager.getInstance().checkQQSupport(activity);
  }

  public static void loginQQ (Activity activity) {
    QQManager.getInstance().loginQQ(activity);
  }

  /**
   * Reads the QQ login outcome from the Intent returned to the activity after loginQQ, using the
   * manager's setQQInfo.
   */
  public static QQLoginResult getQQLoginResult (Intent data) {
    return QQManager.getInstance().setQQInfo(data);
  }

  /**
   * Two overloads let login start from either the Weibo LoginButton widget or the LoginImageWeibo
   * view; the token arrives through the callback.
   */
  public static void loginWeibo (Context context, LoginButton loginButton, SNSCallback<Oauth2AccessToken> callback) {
    WeiboManager.getInstance().login(context, loginButton, callback);
  }

  public static void loginWeibo (Context context, LoginImageWeibo loginImageWeibo, SNSCallback<Oauth2AccessToken> callback) {
    WeiboManager.getInstance().login(context, loginImageWeibo, callback);
  }

  public static boolean checkWeixinSupport (Context context) {
    return WeixinManager.getInstance().checkExist(context);
  }

  public static void loginWeixin (SNSCallback<AccessToken> callback) {
    WeixinManager.getInstance().login(callback);
  }

  /**
   * Takes the AccessToken delivered by loginWeixin's callback and fetches the profile, again
   * through a callback.
   */
  public static void getWeixinUserInfo (AccessToken token, SNSCallback<WeixinUser> callback) {
    WeixinManager.getInstance().getUserInfoByAccessToken(token, callback);
  }

  /**
   * Expects the Oauth2AccessToken obtained from loginWeibo.
   */
  public static void getWeiboUserInfo (Context context, final Oauth2AccessToken newToken, final SNSCallback<User> cb) {
    WeiboManager.getInstance().getUser(context, newToken, cb);
  }

  public static void getQQUserInfo (Activity context, final SNSCallback<QQUser> callback) {
    QQManager.getInstance().getQQUserInfo(context, callback);
  }

  //图文分享，支持分享标题，描述，图片，以及跳转连接地址
  public static void shareWeiboPicture (Activity activity, String title, String description, Bitmap bmp, String actionUrl, SNSCallback<Boolean> callback) {
    WeiboManager.getInstance().sendPic(activity, title, description, bmp, actionUrl, callback);
  }

  //链接分享，支持分享标题，描述，图片，以及跳转连接地址
  public static void shareWeiboUrl (Activity activity, String title, String description, Bitmap bmp, String actionUrl, SNSCallback<Boolean> callback) {
    WeiboManager.getInstance().sendUrl(activity, title, description, bmp, actionUrl, callback);
  }

  /**
   * shareType is passed through as given; this class does not check its value.
   */
  public static void shareByWeixin (Context context, WeixinManager.ShareContent shareContent, int shareType, SNSCallback<Boolean> shareCallback) {
    WeixinManager.getInstance().shareByWeixin(context, shareContent, shareType, shareCallback);
  }

}
