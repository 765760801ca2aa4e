/*
 * Checks the Me tab of a signed-in account: its nickname and phone account show, and each entry
 * opens its screen. Entries and screens are paired by index, and each started screen is found
 * through HomeScreens.started. The rating entries open a web page on the test server or the market
 * page for the app's package. After switching the qualifiers to Chinese, a new main screen hides
 * the Amazon rating and shows the family sharing entry, which opens ShareToFamilyActivity.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.EarmoWebViewActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.ContactUsActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MessageCenterActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MoreSettingActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyBabyActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyInfoActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.ShareToFamilyActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.BonusPointsActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.MarketWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab shows the account and each of its entries opens its screen (sharing with family in Chinese only). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void theAccountShowsAndEachEntryOpensItsScreen() throws Exception {
        AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();
        HomeScreens.tap(home, R.id.me_layout);
        // The nickname and phone number come from the account that signedInWithBaby set up.
        assertEquals("Ann", ((TextView) home.findViewById(R.id.nickname)).getText().toString());
        assertEquals("13900000000", ((TextView) home.findViewById(R.id.account)).getText().toString());

        // Entries match the screens array below by index, so both arrays must keep the same length
        // and order.
        int[] entries = {R.id.my_info, R.id.my_baby, R.id.my_earmo, R.id.my_contact, R.id.my_bonus, R.id.setting_icon,
                R.id.message_icon, R.id.my_shop};
        Class<?>[] screens = {MyInfoActivity.class, MyBabyActivity.class, MyDeviceActivity.class, ContactUsActivity.class,
                BonusPointsActivity.class, MoreSettingActivity.class, MessageCenterActivity.class, MarketWebActivity.class};
        for (int i = 0; i < entries.length; i++) {
            HomeScreens.tap(home, entries[i]);
            // started passes over any other screens started and throws if the expected one never
            // started.
            HomeScreens.started(screens[i]);
        }
        HomeScreens.tap(home, R.id.my_rate_amazon);
        // The Amazon rating opens an in-app web view whose WEBVIEW_URL points at the test server's
        // files URL.
        assertTrue(HomeScreens.started(EarmoWebViewActivity.class).getStringExtra("WEBVIEW_URL").startsWith(AppHost.server().filesUrl()));
        HomeScreens.tap(home, R.id.my_rate_app);
        // Rating the app opens a market details URI for the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), HomeScreens.started().getDataString());
        // In the default locale, the family sharing entry is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.family_forward).getVisibility());

        // New qualifiers take effect only for screens inflated afterwards, so a fresh main screen
        // is opened.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        HomeActivity chinese = HomeScreens.open();
        HomeScreens.tap(chinese, R.id.me_layout);
        // Under zh-rCN the Amazon rating is hidden, while the family sharing entry can be tapped.
        assertEquals(View.GONE, chinese.findViewById(R.id.my_rate_amazon).getVisibility());
        HomeScreens.tap(chinese, R.id.family_forward);
        HomeScreens.started(ShareToFamilyActivity.class);
    }
}
