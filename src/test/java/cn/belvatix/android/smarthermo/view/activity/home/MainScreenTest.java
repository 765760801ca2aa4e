/*
 * Runs the main screen for an account with no baby and no network. After a fresh sign-in with the
 * network cleared, opening home starts AddMemberActivity with FORCE set, shows the offline bar and
 * an alert whose settings button opens the wireless settings. The test then taps the four tabs in
 * turn, checking the pager page and the selected icon for each. Finally, one back press only warns
 * with a toast, and a second one finishes the screen.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen without a baby and without a network: add the first baby, the alert, four tabs, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstBabyIsAskedTheNetworkAlertShownTabsSwitchAndBackTwiceLeaves() throws Exception {
        // Creates a server account, which the test then signs in with the same numbers and
        // password; it has no baby.
        AppHost.server().addAccount(86, 13900000000L, null, "secret1", "Ann");
        Application app = RuntimeEnvironment.getApplication();
        Boolean[] signedIn = new Boolean[1];
        LoginManager.getInstance().login(app, 86, 13900000000L, "secret1", (result, obj) -> signedIn[0] = result);
        // Sign-in is asynchronous; the callback stores its result, and the test waits until it is
        // set.
        AppHost.await(() -> signedIn[0] != null);
        // A null active network is how Robolectric reports being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        HomeActivity home = HomeScreens.open();
        // started passes over any other screens started and fails if AddMemberActivity was never
        // started.
        Intent added = HomeScreens.started(AddMemberActivity.class);
        assertTrue(added.getBooleanExtra("FORCE", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_network).getVisibility());
        // The latest dialog is the no-network alert.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        HomeScreens.tap(alert.findViewById(R.id.settings));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, HomeScreens.started().getAction());

        ViewPager pages = home.findViewById(R.id.home_vp);
        // The two arrays pair each tab with its icon by index.
        int[] tabs = {R.id.baby_layout, R.id.discover_layout, R.id.me_layout, R.id.index_layout};
        int[] icons = {R.id.icon_baby, R.id.icon_discover, R.id.icon_me, R.id.icon_index};
        for (int i = 0; i < tabs.length; i++) {
            HomeScreens.tap(home, tabs[i]);
            // Page numbers run index 0, baby 1, discover 2, me 3. For example, at i = 3 the index
            // tab gives (3 + 1) % 4 = 0.
            assertEquals((i + 1) % 4, pages.getCurrentItem());
            assertTrue(home.findViewById(icons[i]).isSelected());
        }

        // The first back press only shows the press-once-to-leave toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.common_press_once_to_leave), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
