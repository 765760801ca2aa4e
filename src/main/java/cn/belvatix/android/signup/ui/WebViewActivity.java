/*
 * Generic in-app browser screen: callers pass the page URL, toolbar title, share summary and flags
 * as Intent extras, and showIntent copies them into fields. onCreate must call initData before
 * showIntent, because showIntent toggles shareIcon, which initData looks up. The page is loaded
 * from the url field on every onResume, so an intent arriving through onNewIntent takes effect at
 * the resume that follows it. Sharing uses the system share outside Chinese locales and an
 * AlertShare dialog for Weibo and WeChat inside them. Page JavaScript can trigger the same share
 * through the "knowledge" bridge, and Back walks the web history before leaving.
 */
package cn.belvatix.android.signup.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.WeixinManager;
import cn.belvatix.android.thermometer.sys.widgets.ProgressWebView;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertShare;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;

/**
 * web view
 */
public class WebViewActivity extends SignupBaseActivity implements View.OnClickListener {
    public static final String URL = "WEBVIEW_URL";

    /**
     * Boolean extra; true shows the share icon in the toolbar.
     */
    public static final String SHARE = "WEBVIEW_SHARE";
    public static final String TITLE = "WEBVIEW_TITLE";
    /**
     * Holds a colour resource id, not a colour value; it is applied only when greater than 0.
     */
    public static final String TITLE_COLOR = "TITLE_COLOR";
    /**
     * If show back icon
     */
    public static final String SHOW_BACK = "SHOW_BACK";
    /**
     * Share description passed to Weibo and WeChat; the system share path uses only the title and
     * URL.
     */
    public static final String SUMMARY = "WEBVIEW_SUMMARY";
    protected ProgressWebView webView;
    protected String url;
    protected String title;
    protected String summary;
    protected AlertShare alertShare;
    protected boolean showBackIcon;
    protected int titleColor;
    protected ImageView shareIcon;
    private TextView barDefaultTitle;
    private ImageView barDefaultLeftIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.web_toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar's built-in title, because barDefaultTitle shows it instead.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Must run before showIntent, which uses shareIcon.
        initData();
        webView = (ProgressWebView) findViewById(R.id.webView);
        alertShare = new AlertShare(this);
        showIntent(getIntent());
        // Checked only here, so a SHOW_BACK flag in a later onNewIntent intent does not change the
        // icon.
        if(showBackIcon){
            barDefaultLeftIcon.setImageResource(R.drawable.bar_back);
        }
    }

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Title and URL are re-read from the fields on every resume, so returning from another
        // screen reloads the page.
        barDefaultTitle.setText(title);
        webView.loadUrl(url);
        // The default of -1 from showIntent fails this test, so without TITLE_COLOR the layout's
        // colour stays.
        if (titleColor > 0) {
            setWebTitleColor(titleColor);
        }
        webView.addJavascriptInterface(new JsInteraction(), "knowledge");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates the fields; the new URL and title are applied by the onResume that follows.
        showIntent(intent);
    }

    protected void showIntent(Intent intent) {

        url = intent.getStringExtra(URL);
        title = intent.getStringExtra(TITLE);
        // -1 when absent, which onResume treats as "keep the default colour".
        titleColor = intent.getIntExtra(TITLE_COLOR, -1);
        showBackIcon = intent.getBooleanExtra(SHOW_BACK, false);
        summary = intent.getStringExtra(SUMMARY);
        boolean sharePressed = intent.getBooleanExtra(SHARE, false);
        // Re-evaluated for each intent, so share visibility follows the latest caller.
        if (sharePressed) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }

    }

    protected void initData() {
        shareIcon = (ImageView) findViewById(R.id.shareIcon);
        shareIcon.setOnClickListener(this);
        barDefaultTitle = (TextView) findViewById(R.id.barDefaultTitle);
        barDefaultLeftIcon = (ImageView) findViewById(R.id.barDefaultBack);
        barDefaultLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastDoubleClick()) {
                    // The toolbar back arrow goes through onBackPressed, so it steps back through
                    // web history first.
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity.
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Passing true also deletes the cached files on disk, not only the in-memory cache.
        webView.clearCache(true);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isFastDoubleClick()) {
            int i = v.getId();
            if (i == R.id.shareIcon) {
                // Shares the values from the most recent intent.
                onShareClicked(title, summary, url);
            }
        }
    }

    public void onShareClicked(final String titleStr, final String shareSummary, final String shareUrl) {
        // Outside Chinese locales, only the title and URL go to CommonUtil.shareMsg; the summary
        // is not used.
        if (!LanguageManager.getInstance().isChinese(this)) {
            CommonUtil.shareMsg(this, titleStr, shareUrl);
        } else {
            alertShare.show(new BaseAlertCallback() {
                @Override
                public void doCallback(Object obj) {
                    // obj is the id of the tapped dialog item: share_sina goes to Weibo,
                    // share_weixin goes to WeChat with scene 0, and any other id goes to WeChat
                    // with scene 1.
                    int id = (Integer) obj;
                    if (id == R.id.share_sina) {
                        // Weibo gets the launcher icon as a bitmap, while the WeChat page gets the
                        // same icon as a resource id.
                        BitmapDrawable bd = (BitmapDrawable) CommonUtil.getDrawable(WebViewActivity.this, R.mipmap.ic_launcher);
                        SNS.shareWeiboUrl(WebViewActivity.this, titleStr, shareSummary, bd.getBitmap(), shareUrl, new SNSCallback<Boolean>() {
                            @Override
                            public void doCallback(Boolean aBoolean) {
                            }
                        });
                    } else {
                        WeixinManager weixinShareManager = WeixinManager.getInstance();
                        WeixinManager.ShareContentWebPage webpage = weixinShareManager.new ShareContentWebPage(titleStr, shareSummary, shareUrl, R.mipmap.ic_launcher);
                        if (id == R.id.share_weixin) {
                            SNS.shareByWeixin(WebViewActivity.this, webpage, 0, new SNSCallback<Boolean>() {
                                @Override
                                public void doCallback(Boolean aBoolean) {
                                }
                            });
                        } else {
                            SNS.shareByWeixin(WebViewActivity.this, webpage, 1, new SNSCallback<Boolean>() {
                                @Override
                                public void doCallback(Boolean aBoolean) {
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    // 捕获返回键事件
    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before webView is set in onCreate.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setWebTitleColor(int colorResource) {
        // colorResource is resolved through the resources, so it must be a colour resource id.
        barDefaultTitle.setTextColor(getResources().getColor(colorResource));
    }


    /**
     * Methods here are callable from page JavaScript through "knowledge". The WebView invokes them
     * on a background thread, so share hands its work to the UI thread.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void share(final String t, final String summary, final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onShareClicked(t, summary, url);
                }
            });
        }

        @JavascriptInterface
        public void like() {

        }
    }

}
