package cn.belvatix.android.smarthermo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.RuntimeEnvironment;

/**
 * S17: the vendor's products page. Download opens the download page in the app's web view; the two
 * buy buttons have no shop address in this build, so they open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BongmiActivityTest {

    @Test
    public void downloadOpensItsPageAndTheBuyButtonsWithoutAShopOpenNothing() throws Exception {
        AppHost.signedInWithBaby();
        Activity screen = Robolectric.buildActivity(BongmiActivity.class).setup().get();
        tap(screen, R.id.download_femometer);
        Activity page = AppHost.next(EarmoWebViewActivity.class);
        assertEquals(screen.getString(R.string.home_download), ((TextView) page.findViewById(R.id.barDefaultTitle)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://"));

        tap(screen, R.id.buy_femometer);
        tap(screen, R.id.buy_nasal);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(view).performClick();
    }
}
