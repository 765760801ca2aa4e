/*
 * Opens the points shop page as the signed-in user and checks the URL the web view loads. Its
 * scheme and host must match the shop_url string, user_id must be the user's id, and the server
 * must map the web_access_token back to that same user.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points shop in the web view, opened for the user with a web access token of the server. */
@RunWith(RobolectricTestRunner.class)
public class MarketWebTest {

    @Test
    public void theShopOpensWithTheUsersWebAccessToken() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        MarketWebActivity shop = Robolectric.buildActivity(MarketWebActivity.class).setup().get();
        WebView page = shop.findViewById(R.id.webView);
        // The page may load after setup returns, so the test waits until a URL has been loaded.
        AppHost.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals(shop.getString(R.string.shop_url), loaded.getScheme() + "://" + loaded.getHost());
        assertEquals(String.valueOf(userId), loaded.getQueryParameter("user_id"));
        // The token is checked by asking the server which user it was issued for.
        assertEquals(Integer.valueOf(userId), AppHost.server().webAccessUser(loaded.getQueryParameter("web_access_token")));
    }
}
