/*
 * Opens a page through WebViewUtil.gotoShareWebView and shares it to a WeChat chat twice. The
 * first share starts from the title bar's icon and the second from the page's script bridge. Each
 * share goes through the share dialog, and the resulting intent to WeChat is decoded back into a
 * SendMessageToWX.Req for its scene, title, link and thumbnail. The test runs in zh-rCN and signed
 * in.
 */
package cn.belvatix.android.smarthermo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.settings.Weixin;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A web page in the app's web view, shared to a WeChat chat with its title and thumbnail, from the bar or the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WebPageShareTest {

    /**
     * Used to pop the activities started on the way to WeChat.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePageIsShownAndItsLinkHandedToAWeixinChat() throws Exception {
        AppHost.signedInWithBaby();
        Weixin.install();
        // A page hosted by the test server, so loading it and the thumbnail needs no outside
        // network.
        String page = AppHost.server().filesUrl() + "pages/rate-us.html";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the bar title, the page, the share title, the description and the
        // thumbnail URL. The share title, not the bar title, becomes the message title checked
        // below.
        WebViewUtil.gotoShareWebView(caller, "Rate us", page, "Rate the app", "Tell other parents",
                AppHost.server().filesUrl() + "knowledge/thumb.png");
        EarmoWebViewActivity screen = AppHost.next(EarmoWebViewActivity.class);
        assertEquals(page, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        // The thumbnail loads in the background. Waiting for it keeps thumbData from being empty
        // in the share.
        AppHost.await(() -> screen.thumbBitmap != null);

        // Lets main-looper tasks due within the first second run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.shareIcon).performClick();
        // Runs the click so the share dialog is up before its WeChat icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWeixin = shadowOf(app).getNextStartedActivity();
        assertEquals(Weixin.PACKAGE, toWeixin.getComponent().getPackageName());
        SendMessageToWX.Req share = new SendMessageToWX.Req(toWeixin.getExtras());
        // WXSceneSession targets a single chat rather than the moments feed.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("Rate the app", share.message.title);
        assertEquals(page, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        assertNotNull(share.message.thumbData);

        // the page's own script asks for the share, from the web view's thread
        Thread script = new Thread(() -> screen.new JsInteraction().share("From the page", "Tell other parents", page));
        Throwable[] thrown = new Throwable[1];
        script.setUncaughtExceptionHandler((thread, failure) -> thrown[0] = failure);
        script.start();
        script.join();
        assertNull(thrown[0]);
        // Shows the dialog the script's request posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The script's title replaces the one passed when the page was opened.
        assertEquals("From the page", new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras()).message.title);
    }
}
