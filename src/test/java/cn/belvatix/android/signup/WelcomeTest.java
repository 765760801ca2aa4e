/*
 * Builds IndexActivity, moves its three-page ViewPager to the last page and checks that the
 * matching dot follows. It then taps Register and Log in, opening the screen each one starts.
 * VideoIndexActivity is then built with a raw video resource id as its extra. It must show a
 * VideoView whose URI ends in that id, and its Log in must start LoginEmailActivity.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.VideoView;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.signup.ui.VideoIndexActivity;
import cn.belvatix.android.signup.ui.login.LoginEmailActivity;
import cn.belvatix.android.signup.ui.register.RegisterEmailActivity;
import cn.belvatix.android.smarthermo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome screen (and its video form): swipe the pictures, Register, Log in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void thePicturesSwipeAndRegisterAndLogInOpenTheirScreens() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pictures = index.findViewById(R.id.index_vp);
        assertEquals(3, pictures.getAdapter().getCount());
        // Index 2 is the third page, so the check below expects the dot at child 2 to be selected.
        pictures.setCurrentItem(2);
        RadioGroup dots = index.findViewById(R.id.rg_dot);
        assertTrue(((RadioButton) dots.getChildAt(2)).isChecked());
        tap(index, R.id.btn_register);
        AppHost.next(RegisterEmailActivity.class);
        // The index screen is tapped again after Register, and since AppHost.next already read the
        // register start, the next start read is the login one.
        tap(index, R.id.ll_login);
        AppHost.next(LoginEmailActivity.class);

        Intent withVideo = new Intent(RuntimeEnvironment.getApplication(), VideoIndexActivity.class)
                .putExtra(VideoIndexActivity.INTENT_VIDEO_RES, R.raw.signup_index_video);
        VideoIndexActivity video = Robolectric.buildActivity(VideoIndexActivity.class, withVideo).setup().get();
        VideoView background = video.findViewById(R.id.vbv);
        assertEquals(View.VISIBLE, background.getVisibility());
        // Only the trailing slash and resource id are compared, leaving the scheme and package
        // part of the URI unchecked.
        assertTrue(shadowOf(background).getVideoURIString().endsWith("/" + R.raw.signup_index_video));
        tap(video, R.id.ll_login);
        AppHost.next(LoginEmailActivity.class);
    }
}
