/*
 * Static helpers that open EarmoWebViewActivity with a page title, a white title color, a back
 * button and a URL, all passed as Intent extras; the share variant also adds the extras that turn
 * on sharing and supply its title, summary and thumbnail URL.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;
import android.content.Intent;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.EarmoWebViewActivity;

public class WebViewUtil {
    public static void gotoWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, EarmoWebViewActivity.class);
        intent.putExtra("WEBVIEW_TITLE", title);
        // TITLE_COLOR carries the color resource ID, not a resolved color value.
        intent.putExtra("TITLE_COLOR", R.color.white);
        intent.putExtra("SHOW_BACK", true);
        intent.putExtra("WEBVIEW_URL", url);
        context.startActivity(intent);
    }

    public static void gotoShareWebView(Context context, String title, String url,String shareTitle,String shareSummary,String thumbUrl) {
        Intent intent = new Intent(context, EarmoWebViewActivity.class);
        intent.putExtra("WEBVIEW_TITLE", title);
        intent.putExtra("TITLE_COLOR", R.color.white);
        intent.putExtra("SHOW_BACK", true);
        intent.putExtra("WEBVIEW_URL", url);
        // Only THUMB_URL and SHARE_TITLE use the activity's constants, which are read in its
        // showIntent; the other keys are literal strings.
        intent.putExtra(EarmoWebViewActivity.THUMB_URL, thumbUrl);
        intent.putExtra("WEBVIEW_SHARE", true);
        intent.putExtra(EarmoWebViewActivity.SHARE_TITLE, shareTitle);
        intent.putExtra("WEBVIEW_SUMMARY", shareSummary);
        context.startActivity(intent);
    }
}
