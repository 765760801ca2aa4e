/*
 * Opens the points shop in a MarketWebView after requesting a web access token for the current
 * user. The page is chosen from the intent: an explicit URL wins; otherwise a goods id is
 * formatted into the location's item URL, and with no id the location's shop home page is used. A
 * failed token request still loads the page, with a null token. Swipe-to-refresh reloads the
 * current page and can start only when the page is scrolled to its top. The progress bar follows
 * the load, and Back walks the web history before leaving.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LocationController;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.MarketWebView;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.WebAccessToken;

import com.orhanobut.logger.Logger;

public class MarketWebActivity extends SmarthermoBaseActivity {

    /**
     * Intent extra keys. A goods id of 0 means no item, and the shop home page is opened instead.
     */
    public static final String EXTRA_GOOD_ID = "good_id";
    public static final String EXTRA_URL = "url";

    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    MarketWebView webView;
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_web);
        initView();
        initData();
    }

    protected void initData() {
        // The spinner shows from the start and is cleared only when the page reports full
        // progress.
        swipeRefreshLayout.setRefreshing(true);
        BelvatixBusiness.getWebAccessToken(this, UserBusinessManager.getInstance().getUserId(), new ICallback<WebAccessToken>() {
            @Override
            public void onResponse(WebAccessToken body, Response response) {
                if (response.isSuccessful()) {
                    setData(body.getToken());
                } else {
                    // A null token is passed on both failure paths, so the page still opens.
                    setData(null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                setData(null);
            }
        });
    }

    private void setData(String token) {
        // Returns 0 when the extra is absent, which selects the shop home page below.
        int goodId = getIntent().getIntExtra(EXTRA_GOOD_ID, 0);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An explicit URL takes precedence; the goods id only picks the URL when no URL was given.
        if (TextUtils.isEmpty(url)) {
            if (goodId == 0) {
                url = LocationController.getInstance().getLocationShopUrl(context);
            } else {
                String shopItemUrl = LocationController.getInstance().getLocationShopUrlItem(context);
                // The item URL is a format string, and the goods id is inserted as text, for
                // example 42 becomes "42".
                url = String.format(shopItemUrl, String.valueOf(goodId));
            }
        }
        // The goods id is passed even when the URL came from the extra.
        webView.initData(UserBusinessManager.getInstance().getUserId(), goodId, url, token);
    }

    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.bonus_shop));
        swipeRefreshLayout = findViewById(R.id.pull_to_refresh);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        initViewListener();
    }

    protected void initViewListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever page is shown now, which may differ from the first URL after
                // in-page navigation.
                webView.loadUrl(webView.getUrl());
            }
        });
        // Uses the WebView's own scroll offset: any offset above 0 means content lies above the
        // view, so a pull scrolls the page instead of starting a refresh.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                if (webView.getScrollY() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.d("当前加载进度 = " + newProgress);
                // A value of 100 means loading has finished, so both the pull spinner and the
                // progress bar are hidden.
                if (newProgress == 100) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Ignores the page's own title and sets the toolbar back to the shop name each
                // time a title arrives.
                toolbar.setTitle(R.string.bonus_shop);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when no
        // earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
