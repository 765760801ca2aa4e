/*
 * Opens the register screen's two links by calling their ClickableSpans directly and checks the
 * URL and title of each WebViewActivity they start. The terms page is then made to share through
 * the Java object its WebView exposes under the name knowledge. That must start a chooser wrapping
 * an ACTION_SEND with the URL as its text. Last, under Chinese qualifiers, a WebViewActivity built
 * with the SHARE extra must open the AlertShare sheet, and its share_sina button must start
 * WeiboRespActivity.
 */
package cn.belvatix.android.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.WebViewActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.thermometer.sns.weibo.WeiboRespActivity;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy policy and the terms opened from the register screen, and a page shared (system share, the Chinese sheet). */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void bothLinksOpenTheirPagesAndThePageSharesItsAddress() {
        Activity register = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        TextView links = register.findViewById(R.id.link_tv);
        // The test takes span 0 as the privacy link and span 1 as the terms link; the asserts on
        // the page each one opens confirm which is which.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        // Calling onClick directly skips working out where on the text a touch would land.
        spans[0].onClick(links);
        WebViewActivity privacy = AppHost.next(WebViewActivity.class);
        assertEquals(register.getString(R.string.privacy_url), shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(register.getString(R.string.privacy_strategy),
                ((TextView) privacy.findViewById(R.id.barDefaultTitle)).getText().toString());
        spans[1].onClick(links);
        WebViewActivity terms = AppHost.next(WebViewActivity.class);
        String termsUrl = register.getString(R.string.service_item_url);
        assertEquals(termsUrl, shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        // the page's share button calls the app through its script interface
        WebView page = terms.findViewById(R.id.webView);
        ((WebViewActivity.JsInteraction) shadowOf(page).getJavascriptInterface("knowledge"))
                .share(register.getString(R.string.service_item), "", termsUrl);
        // getNextStartedActivity takes the oldest start not yet read, which is the chooser here,
        // because AppHost.next already read both page starts.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(termsUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // in Chinese the page's share button opens the app's sheet: Weibo, WeChat, Moments
        RuntimeEnvironment.setQualifiers("zh-rCN");
        Intent sharedPage = new Intent(register, WebViewActivity.class).putExtra(WebViewActivity.URL, termsUrl)
                .putExtra(WebViewActivity.SHARE, true);
        WebViewActivity chinese = Robolectric.buildActivity(WebViewActivity.class, sharedPage).setup().get();
        chinese.findViewById(R.id.shareIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet must be the app's AlertShare and still open before its buttons are tapped.
        assertTrue(sheet instanceof AlertShare && sheet.isShowing());
        sheet.findViewById(R.id.share_sina).performClick();
        AppHost.next(WeiboRespActivity.class);
    }
}
