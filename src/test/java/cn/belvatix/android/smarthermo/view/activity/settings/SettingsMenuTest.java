/*
 * Drives the settings menu in one test that taps each row on the same menu activity and checks the
 * screen it opens. Every tap goes through Screens.tap, which lets a second of main-looper time
 * pass before the click and runs pending work after it, so one row can be tapped right after
 * another. Each opened screen is taken with AppHost.next; web pages are checked by assertPage and
 * labels by text. Rows further down are still tapped on the first menu instance, even after other
 * screens have been opened from it.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.EarmoWebViewActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideChooseDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings menu. FAQ, privacy policy and terms open their pages in the app's web view, the
 * tutorial its first screen, the language row the app's language (and from there the phone's
 * language settings), the about row the app's version and maker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsMenuTest {

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        AppHost.signedInWithBaby();
        // Built and set up once; every later menu tap in this test goes to this same instance.
        Activity menu = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        tap(menu, R.id.faq);
        // The expected URL comes from the app's own resources, so the check follows that string
        // and not a copy of it.
        assertPage(menu.getString(R.string.faq_earmo_url));
        tap(menu, R.id.tutorial);
        AppHost.next(GuideChooseDeviceActivity.class);

        tap(menu, R.id.language);
        Activity language = AppHost.next(LanguageActivity.class);
        // "中文" holds because the class-level @Config runs the test with zh-rCN qualifiers.
        assertEquals("中文", text(language, R.id.current_language));
        tap(language, R.id.system_language);
        // The phone's language settings are recognised only by the action of the next started
        // intent, read from the application shadow.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        tap(menu, R.id.legal);
        Activity legal = AppHost.next(LegalActivity.class);
        tap(legal, R.id.privacy);
        // Privacy and terms open from the legal screen, but their URLs are read through the menu,
        // which shares the same string resources.
        assertPage(menu.getString(R.string.privacy_url));
        tap(legal, R.id.terms);
        assertPage(menu.getString(R.string.service_item_url));

        tap(menu, R.id.about);
        Activity about = AppHost.next(AboutSmartActivity.class);
        assertEquals("1.0", text(about, R.id.version_name));
        assertEquals(menu.getString(R.string.about_company), text(about, R.id.company_name));
    }

    private static void assertPage(String url) {
        // Consumes the next started screen as the web view activity, then reads the URL its
        // WebView last loaded through Robolectric's shadow, so it has to follow directly after the
        // tap that opens the page.
        Activity page = AppHost.next(EarmoWebViewActivity.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static String text(Activity screen, int id) {
        // The cast means the id has to name a TextView in the given screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
