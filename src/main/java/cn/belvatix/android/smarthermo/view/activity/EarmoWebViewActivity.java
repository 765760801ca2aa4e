/*
 * Web page screen that adds sharing on top of WebViewActivity. showIntent reads the share title
 * and an optional thumbnail URL, then starts an asynchronous Glide load that stores the thumbnail
 * bitmap when it arrives. Tapping the share icon sends the share title with the inherited summary
 * and URL: outside Chinese it uses CommonUtil.shareMsg, and otherwise it shows the AlertWebShare
 * picker and shares a WeChat web page to a chat or to Moments. The thumbnail is used only if it
 * finished loading before the choice; otherwise the launcher icon stands in.
 */
package cn.belvatix.android.smarthermo.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.belvatix.android.signup.ui.WebViewActivity;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertWebShare;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.WeixinManager;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;

public class EarmoWebViewActivity extends WebViewActivity {
    /**
     * Created in onCreate after super.onCreate; onShareClicked relies on it being set.
     */
    protected AlertWebShare alertWebShare;
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String THUMB_URL = "THUMB_URL";
    protected String shareTitle;
    protected String thumbUrl;
    /**
     * Stays null until the Glide load delivers a BitmapDrawable, and while it is null the share
     * uses ic_launcher.
     */
    protected Bitmap thumbBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertWebShare = new AlertWebShare(this);
    }

    @Override
    protected void showIntent(Intent intent) {
        super.showIntent(intent);
        shareTitle = intent.getStringExtra(SHARE_TITLE);
        thumbUrl = intent.getStringExtra(THUMB_URL);
        if (!TextUtils.isEmpty(thumbUrl)) {
            // These default options make Glide cache the decoded resource on disk rather than the
            // original download.
            Glide.with(context).setDefaultRequestOptions(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).load(thumbUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Logger.d("resource====" + resource);
                    // Only a BitmapDrawable gives a thumbnail. Other drawable types keep the
                    // launcher icon fallback.
                    if (!(resource instanceof BitmapDrawable)) {
                        return;
                    }
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Logger.d("bd====" + bd);
                    thumbBitmap = bd.getBitmap();
                    Logger.d("thumbBitmap====" + thumbBitmap);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // shareIcon is inherited from WebViewActivity; this only swaps its image.
        shareIcon.setImageResource(R.drawable.share_selector);
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so the picker or share sheet opens only once.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.shareIcon:
                // summary and url are inherited fields, while the title comes from the SHARE_TITLE
                // extra rather than the page title, so a missing extra passes null.
                onShareClicked(shareTitle, summary, url);
                break;
        }
    }

    @Override
    public void onShareClicked(final String titleStr, final String shareSummary, final String shareUrl) {
        if (!LanguageManager.getInstance().isChinese(this)) {
            CommonUtil.shareMsg(this, titleStr, shareUrl);
        } else {
            alertWebShare.show(new BaseAlertCallback() {
                @Override
                public void doCallback(Object obj) {
                    // obj is the ID of the icon tapped in the picker; for any ID other than the
                    // two WeChat icons the content is built but nothing is shared.
                    int id = (int) obj;
                    WeixinManager weixinShareManager = WeixinManager.getInstance();
                    WeixinManager.ShareContentWebPage content;
                    if (thumbBitmap != null) {
                        content = weixinShareManager.new ShareContentWebPage(titleStr,
                                shareSummary, shareUrl, thumbBitmap);
                    } else {
                        content = weixinShareManager.new ShareContentWebPage(titleStr,
                                shareSummary, shareUrl, R.drawable.ic_launcher);
                    }
                    // 0 shares to a WeChat chat, 1 to WeChat Moments
                    if (id == R.id.share_wechat_icon) {
                        // The share result passed back to the callback is not acted on.
                        SNS.shareByWeixin(EarmoWebViewActivity.this, content, 0,
                                new SNSCallback<Boolean>() {
                                    @Override
                                    public void doCallback(Boolean aBoolean) {

                                    }
                                });
                    } else if (id == R.id.share_moments_icon) {
                        SNS.shareByWeixin(EarmoWebViewActivity.this, content, 1,
                                new SNSCallback<Boolean>() {
                                    @Override
                                    public void doCallback(Boolean aBoolean) {

                                    }
                                });
                    }
                }
            });
        }
    }
}
