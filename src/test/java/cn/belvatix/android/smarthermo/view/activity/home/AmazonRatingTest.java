package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the rating page could not be had, "Rate us on Amazon" on the Me tab opens nothing (and the app goes on). */
@RunWith(RobolectricTestRunner.class)
public class AmazonRatingTest {

    @Test
    public void withoutARatingPageTheEntryOpensNothing() throws Exception {
        AppHost.server().seed().getAsJsonObject("siteRating").keySet().clear();
        AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();
        AppHost.await(() -> AppHost.server().received().contains("GET site_rating"));
        HomeScreens.tap(home, R.id.me_layout);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_rate_amazon).getVisibility());
        while (HomeScreens.started() != null) {
            // the screens started before (a permission prompt) passed over
        }
        HomeScreens.tap(home, R.id.my_rate_amazon);
        assertEquals(null, HomeScreens.started());
        assertFalse(home.isFinishing());
    }
}
