package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.adapter.BabyDailyAdapter;
import cn.belvatix.android.smarthermo.view.fragment.mycenter.BabyDailyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A photo taken for today's diary card is cropped, uploaded and put on the card on the server. */
@RunWith(RobolectricTestRunner.class)
public class DiaryPhotoTest {

    @Test
    public void aPickedPhotoIsPutOnTodaysCard() throws Exception {
        int mia = AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();
        HomeScreens.tap(home, R.id.baby_layout);
        ViewPager diary = home.findViewById(R.id.my_vp);
        BabyDailyAdapter cards = (BabyDailyAdapter) diary.getAdapter();

        HomeScreens.tap(cards.getCurrentFragment().getView().findViewById(R.id.my_camera));
        String key = HomeScreens.pickPhoto(home);
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(
                r -> r.startsWith("POST baby_diary") && r.contains("\"familyMemberId\":" + mia) && r.contains(key)));
        // when the Baby tab reads the diary again (here as the phone's network comes back), today's card holds the photo
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppHost.await(() -> diary.getAdapter() != cards);
        HomeScreens.later(1);
        BabyDailyFragment today = ((BabyDailyAdapter) diary.getAdapter()).getCurrentFragment();
        assertTrue(today.getArguments().getString(BabyDailyFragment.URL).endsWith(key));
    }
}
