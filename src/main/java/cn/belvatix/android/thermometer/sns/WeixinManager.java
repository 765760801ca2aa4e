/*
 * A single shared instance that wraps the WeChat open SDK handle (wxApi) to log in, share text,
 * pictures or web pages, and fetch a user's profile over HTTP with Retrofit. init or checkExist
 * must create and register wxApi before anything is sent; login and handleIntent quietly do
 * nothing while it is null. shareByWeixin picks a private builder from the content's share way,
 * and each builder ends in wxApi.sendReq. The share and login callbacks are kept in fields, so a
 * later doShareCallback or getLoginCallback reaches whichever callback was stored last.
 */
package cn.belvatix.android.thermometer.sns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belvatix.android.thermometer.sns.weixin.AccessToken;
import cn.belvatix.android.thermometer.sns.weixin.WeixinApi;
import cn.belvatix.android.thermometer.sns.weixin.WeixinUser;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeixinManager {



    private String appId;
    /**
     * Result of the latest registerApp call; it is written by init and checkExist but not read
     * here.
     */
    private boolean registerFlag;
    private IWXAPI wxApi;

    /**
     * Stored by login and handed out by getLoginCallback; it stays null until login runs with a
     * non-null wxApi.
     */
    private SNSCallback<AccessToken> loginCallback;
    /**
     * Replaced on every shareByWeixin call, so overlapping shares leave only the newest callback
     * for doShareCallback.
     */
    private SNSCallback<Boolean> shareCallback;

    /**
     * Values that ShareContent.getShareWay returns and that shareByWeixin switches on.
     */
    public static final int WEIXIN_SHARE_WAY_TEXT = 1;
    public static final int WEIXIN_SHARE_WAY_PIC = 2;
    public static final int WEIXIN_SHARE_WAY_WEBPAGE = 3;

    /**
     * Copied straight into req.scene, where the SDK reads 0 as a chat and 1 as Moments.
     */
    public static final int WEIXIN_SHARE_TYPE_TALK = 0;
    public static final int WEIXIN_SHARE_TYPE_FRENDS = 1;

    /**
     * Eagerly created; it is reached only through getInstance because the constructor is private.
     */
    private static WeixinManager instance = new WeixinManager();

    /**
     * Longest thumbnail side in pixels for picture shares; smaller images keep their own size.
     */
    private static final int THUMB_SIZE = 80;

    private WeixinManager() {
    }

    public static WeixinManager getInstance() {
        return instance;
    }

    /**
     * wxApi is created only on the first call, so a later call with another appId updates the
     * appId field but leaves the SDK registered under the first one.
     */
    public void init(Context context, String appId) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            registerFlag = wxApi.registerApp(appId);
        }
        this.appId = appId;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (wxApi != null) {
            wxApi.handleIntent(intent, handler);
        }
    }

    /**
     * The picture way sends only when the content really is a ShareContentPic; otherwise, and for
     * unknown ways, nothing is sent and no callback fires.
     */
    void shareByWeixin(Context context, ShareContent shareContent, int shareType, SNSCallback<Boolean> shareCallback) {
        this.shareCallback = shareCallback;
        switch (shareContent.getShareWay()) {
            case WEIXIN_SHARE_WAY_TEXT:
                shareText(shareType, shareContent);
                break;
            case WEIXIN_SHARE_WAY_PIC:
                if (shareContent instanceof ShareContentPic) {
                    sharePicture(context, shareType, (ShareContentPic) shareContent, shareCallback);
                }
                break;
            case WEIXIN_SHARE_WAY_WEBPAGE:
                shareWebPage(context, shareType, shareContent);
                break;
            default:
                break;
        }
    }

    /**
     * Reports a result to the callback stored by the last shareByWeixin; it is a no-op before any
     * share.
     */
    public void doShareCallback(boolean flag){
        if(shareCallback != null){
            shareCallback.doCallback(flag);
        }
    }
    /**
     * Always builds a new handle and replaces wxApi, even after init, using the stored appId, so
     * init must have set appId first.
     */
    boolean checkExist(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        //通过 registerApp 返回值判断，若结果不为true 则说明注册失败
        registerFlag = wxApi.registerApp(appId);
        return registerFlag;
    }

     /**
      * The callback is stored only when a request is actually sent.
      */
     void login(SNSCallback<AccessToken> callback) {
        if (wxApi != null) {
            this.loginCallback = callback;
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for a token that may read the user's profile, which
            // getUserInfoByAccessToken later uses.
            req.scope = "snsapi_userinfo";
            req.state = "WeixinShareManager";
            //第三方向微信终端发送一个SendAuth.Req消息结构
            wxApi.sendReq(req);
        }
    }

    /**
     * The same text goes into both the text object and the message description.
     */
    private void shareText(int shareType, ShareContent shareContent){
        String text = shareContent.getContent();

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;

        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = shareType;

        wxApi.sendReq(req);
    }

    /**
     * The image source is chosen in order: a resource id above zero, then a supplied bitmap, then
     * a file path; a path-only instance has id 0 and bitmap null, so it falls through to
     * decodeFile.
     */
    private void sharePicture(Context context, int shareType, ShareContentPic shareContent, SNSCallback<Boolean> shareCallback) {
        Bitmap bmp;
        if(shareContent.getPicResource() > 0) {
            bmp = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
        } else if(shareContent.getPicBmp() != null) {
            bmp = shareContent.getPicBmp();
        } else {
            bmp = BitmapFactory.decodeFile(shareContent.getPicPath());
        }
        // A failed decode reports false through the parameter callback, which is the same object
        // shareByWeixin just stored.
        if (bmp == null) {
            Toast.makeText(context, "分享出错啦，请重试~", Toast.LENGTH_SHORT).show();
            shareCallback.doCallback(false);
            return;
        }

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        int wTh = THUMB_SIZE;
        int hTh = THUMB_SIZE;
        // Scales the longer side to at most THUMB_SIZE and keeps the aspect ratio with integer
        // division: 400x200 gives 80x40, 50x100 gives 40x80, and 60x30 stays 60x30; a square image
        // takes the else branch.
        if(bmp.getWidth() > 0 && bmp.getHeight() > 0) {
            if(bmp.getWidth() > bmp.getHeight()) {
                if(bmp.getWidth() < wTh){
                    wTh = bmp.getWidth();
                }
                hTh = wTh * bmp.getHeight() / bmp.getWidth();
            } else {
                if(bmp.getHeight() < hTh){
                    hTh = bmp.getHeight();
                }
                wTh = hTh * bmp.getWidth() / bmp.getHeight();
            }
        }
        Bitmap thumbBmp = Util.createThumb(bmp, wTh, hTh,32, Bitmap.CompressFormat.JPEG);
        if(!thumbBmp.isRecycled()) {
            // The second argument is true unless the thumbnail is the caller's own bitmap.
            msg.thumbData = Util.bmpToByteArray(thumbBmp, thumbBmp != shareContent.getPicBmp(), Bitmap.CompressFormat.JPEG);
            // Integer division lets up to 33,791 bytes pass: 33,000 bytes gives 32 and is sent,
            // 33,792 gives 33 and the share is reported as failed.
            if(msg.thumbData.length / 1024 > 32){
                Toast.makeText(context, "分享出错啦，请重试~", Toast.LENGTH_SHORT).show();
                shareCallback.doCallback(false);
                return;
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = shareType;

        wxApi.sendReq(req);

        // Only a bitmap decoded here is recycled, after sendReq has built the request from it; a
        // caller-supplied bitmap is left untouched.
        if (bmp != shareContent.getPicBmp()) {
            bmp.recycle();
        }
    }

    /**
     * The thumbnail comes from the supplied bitmap, or otherwise from the resource id.
     */
    private void shareWebPage(Context context, int shareType, ShareContent shareContent){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getURL();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();

        Bitmap thumb = shareContent.getThumbBitmap();
        if(thumb == null) {
            thumb = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
        }
        if (thumb != null) {
            Bitmap thumbBmp = Bitmap.createBitmap(thumb);
            // Unlike picture shares, the PNG thumbnail here has no size check.
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true, Bitmap.CompressFormat.PNG);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = shareType;
        wxApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the prefix, for example "webpage" followed by
     * those digits; a null prefix gives the digits alone.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //获取分享内容
    public abstract class ShareContent {

        /**
         * Package-private, and each subclass is an inner class, so callers build instances through
         * an enclosing manager, for example getInstance().new ShareContentText(text).
         */
        ShareContent() {
        }

        /**
         * Each subclass returns null, or -1 and 0 for ids, for the parts its share way does not
         * use.
         */
        protected abstract String getTitle();
        protected abstract String getContent();
        protected abstract String getURL();
        protected abstract int getPicResource();
        protected abstract Bitmap getThumbBitmap();

        protected abstract int getShareWay();
    }

    //获取文字分享内容
    public class ShareContentText extends ShareContent {
        private String content;

        public ShareContentText(String content){
            this.content = content;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPicResource() {
            return -1;
        }

        @Override
        protected Bitmap getThumbBitmap() {
            return null;
        }

        @Override
        protected int getShareWay(){
            // Makes shareByWeixin route this content to shareText.
            return WEIXIN_SHARE_WAY_TEXT;
        }
    }

    //获取图片分享内容
    public class ShareContentPic extends ShareContent {
        /**
         * Each constructor sets just one of these three, leaving the others 0 or null, which
         * drives sharePicture's source order.
         */
        private int picResource;
        private Bitmap picBmp;
        private String picPath;

        public ShareContentPic(String picPath){
            this.picPath = picPath;
        }

        /**
         * Only an id above zero is picked by sharePicture; zero or less falls back to the path.
         */
        public ShareContentPic(int id){
            this.picResource = id;
        }

        public ShareContentPic(Bitmap picBmp){
            this.picBmp = picBmp;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPicResource() {
            return picResource;
        }

        @Override
        protected Bitmap getThumbBitmap() {
            return null;
        }

        protected Bitmap getPicBmp() {
            return picBmp;
        }

        protected String getPicPath() {
            return picPath;
        }

        @Override
        protected int getShareWay(){
            // Makes shareByWeixin route this content to sharePicture.
            return WEIXIN_SHARE_WAY_PIC;
        }
    }

    //获取网页分享内容
    public class ShareContentWebPage extends ShareContent {
        private String title;
        private String content;
        private String url;
        private int picResource;
        private Bitmap thumbBitmap;

        /**
         * With an id the thumbnail bitmap stays null, so shareWebPage decodes the resource
         * instead.
         */
        public ShareContentWebPage(String title, String content, String url, int id){
            this.title = title;
            this.content = content;
            this.url = url;
            this.picResource = id;
        }

        /**
         * With a bitmap the id stays 0 and the bitmap is used directly as the thumbnail.
         */
        public ShareContentWebPage(String title, String content, String url, Bitmap bmp){
            this.title = title;
            this.content = content;
            this.url = url;
            this.thumbBitmap = bmp;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPicResource() {
            return picResource;
        }

        @Override
        protected Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        protected int getShareWay(){
            return WEIXIN_SHARE_WAY_WEBPAGE;
        }
    }

    /**
     * Bypasses the SDK and opens WeChat's own share screens directly: type 0 targets a chat, any
     * other value Moments. If the path is empty or not an existing file, no type or stream is
     * attached but the activity still starts.
     */
    public  void shareImgByIntent(Context context, String imgPath, int type){
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(imgPath)){
            File f = new File(imgPath);
            if (f.exists() && f.isFile()){
                intent.setType("image/*");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        if (type == 0){
            //发送给会话
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(componentName);
        } else
        {
            //发送给朋友圈
            ComponentName componentName = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(componentName);
        }
        // Needed when context is not an Activity; startActivity throws ActivityNotFoundException
        // when WeChat's component is absent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and runs the request
     * asynchronously. cb gets the parsed user on an HTTP success, or null on an HTTP error or
     * network failure; a null cb simply drops the result.
     */
    void getUserInfoByAccessToken(AccessToken accessToken, SNSCallback<WeixinUser> cb){
        String accessTokenStr = accessToken.getAccessToken();
        final String openId = accessToken.getOpenID();

        // Add logging (kept silent so the access token is not written to the log)
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder().
                addInterceptor(logging).
                build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(WeixinApi.HOST).
                client(httpClient).
                addConverterFactory(GsonConverterFactory.create()).build();
        WeixinApi weixinApi = retrofit.create(WeixinApi.class);
        Call<WeixinUser> call = weixinApi.getUserInfo(accessTokenStr, openId);
        call.enqueue(new Callback<WeixinUser>() {
            @Override
            public void onResponse(Call<WeixinUser> call, Response<WeixinUser> response) {
                if(cb != null) {
                    if(response.isSuccessful()) {
                        cb.doCallback(response.body());
                    } else {
                        cb.doCallback(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WeixinUser> call, Throwable t) {
                if(cb != null) {
                    cb.doCallback(null);
                }
            }
        });

    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the callback from the most recent login, or null if login has not sent a request.
     */
    public SNSCallback<AccessToken> getLoginCallback() {
        return loginCallback;
    }

    /**
     * @return true 为安装了微信，false为未安装
     */
    public static boolean isWeixinAvailible(Context context) {
        // Scans every installed package for WeChat's package name, so the cost grows with the
        // number of installed apps.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
