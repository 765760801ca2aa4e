/*
 * Follows the user's own photo through the cover picker: the home cover opens the cover screen for
 * a result, a picked and cropped photo is uploaded, and saving stores the chosen banner id on the
 * phone and posts it to the server. The result is then handed back, and the reopened cover screen
 * is checked for the photo in its first slot, already chosen. A second upload from there must
 * reuse the first photo's id, so it replaces the user's photo rather than one of the app's covers.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The user puts a photo of her own on the home cover: picked, cropped, uploaded, chosen and kept. */
@RunWith(RobolectricTestRunner.class)
public class CoverPictureTest {

    @Test
    public void anUploadedPhotoBecomesTheCover() throws Exception {
        AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();

        HomeScreens.tap(home, R.id.family_member_bg_show);
        ShadowActivity.IntentForResult toCovers = shadowOf(home).getNextStartedActivityForResult();
        // The home screen asks with UPDATE_BANNER, the code its result handling is keyed on.
        assertEquals(CoverImageActivity.UPDATE_BANNER, toCovers.requestCode);
        CoverImageActivity covers = Robolectric.buildActivity(CoverImageActivity.class, toCovers.intent).setup().get();
        HomeScreens.tap(covers, R.id.add_btn);
        // pickPhoto runs the picker and the crop screen and returns the uploaded file's key.
        String key = HomeScreens.pickPhoto(covers);
        // The upload is asynchronous; the first slot's selection mark appears once it is done.
        AppHost.await(() -> covers.findViewById(R.id.select_1).getVisibility() == View.VISIBLE);
        // The upload reaches the server as a PUT on user/ that carries the new key.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/") && r.contains(key)));
        HomeScreens.tap(covers, R.id.save);
        assertTrue(covers.isFinishing());
        // Reads the choice back from the app info kept on the phone, which saving has just
        // updated.
        int chosen = UserAppInfoStorage.getUserAppInfo(home).getUserBannerId();
        assertTrue(chosen > 2);
        // The choice is sent to the server later, so the test waits for a POST carrying that
        // banner id.
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST user/") && r.contains("\"userBannerId\":" + chosen)));

        // back on the main screen, the covers offered next time hold her photo, chosen
        shadowOf(home).receiveResult(toCovers.intent, Activity.RESULT_OK, shadowOf(covers).getResultIntent());
        // Reopening the covers starts a fresh cover screen, built below from the next recorded
        // intent.
        HomeScreens.tap(home, R.id.family_member_bg_show);
        CoverImageActivity again = Robolectric.buildActivity(CoverImageActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.pic_layout_1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.select_1).getVisibility());

        // a second photo takes the place of her first one, not of a cover of the app's
        HomeScreens.tap(again, R.id.camera);
        // The second photo goes through the same picker and crop path as the first.
        String second = HomeScreens.pickPhoto(again);
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/") && r.contains(second)));
        // The comma after the id keeps, for example, id 3 from matching id 30; together with the
        // new key, it shows the second upload reuses the first photo's entry.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("PUT user/") && r.contains(second)
                && r.contains("\"id\":" + chosen + ",")));
    }
}
