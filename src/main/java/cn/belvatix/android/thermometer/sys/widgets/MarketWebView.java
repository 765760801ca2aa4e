package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The points shop's WebView. It opens the shop for the signed-in user and keeps the shop's links inside the view, so
 * back walks its history.
 */
public class MarketWebView extends WebView {

    public MarketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Loads the shop page at url with the user's id, the good's id (0: none) and the web access token (may be null)
     * as query parameters, as the other requests to the server carry their token.
     */
    public void initData(int userId, int goodId, String url, String token) {
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("user_id", String.valueOf(userId));
        if (goodId != 0) {
            builder.appendQueryParameter("good_id", String.valueOf(goodId));
        }
        if (token != null) {
            builder.appendQueryParameter("web_access_token", token);
        }
        loadUrl(builder.build().toString());
    }
}
