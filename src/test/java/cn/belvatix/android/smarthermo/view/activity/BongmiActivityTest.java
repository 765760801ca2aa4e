package cn.belvatix.android.smarthermo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The vendor's products page. Download and the two buy buttons open their pages (the buy buttons on the
 * shop) in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class BongmiActivityTest {

    @Test
    public void downloadAndTheBuyButtonsOpenTheirPages() throws Exception {
        AppHost.signedInWithBaby();
        Activity screen = Robolectric.buildActivity(BongmiActivity.class).setup().get();
        assertTrue(opened(screen, R.id.download_femometer, R.string.home_download).startsWith("https://"));
        String shop = screen.getString(R.string.shop_url) + "/";
        assertTrue(opened(screen, R.id.buy_femometer, R.string.femometer).startsWith(shop));
        assertTrue(opened(screen, R.id.buy_nasal, R.string.nasal).startsWith(shop));
    }

    /** Taps the button and gives the address its page loads, checking the page's title. */
    private static String opened(Activity screen, int button, int title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(button).performClick();
        Activity page = AppHost.next(EarmoWebViewActivity.class);
        assertEquals(screen.getString(title), ((TextView) page.findViewById(R.id.barDefaultTitle)).getText().toString());
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
