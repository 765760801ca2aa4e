package cn.belvatix.android.smarthermo.view.activity.settings.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.Devices;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceEarmoActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the tutorial menu the user reads the Earmo's five pages and the Growp's six to the end,
 * each then marked as seen; the older tutorial, opened without its back button, ignores back and
 * ends on pairing the Earmo. Each plays its own last video.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void tutorialsAreReadToTheEnd() throws Exception {
        AppHost.signedInWithBaby();
        GuideChooseDeviceActivity menu = Robolectric.buildActivity(GuideChooseDeviceActivity.class).setup().get();
        Devices.tap(menu, R.id.earmo_layout);
        GuideEarmoActivity earmo = AppHost.next(GuideEarmoActivity.class);
        readToTheEnd(earmo, 6, R.string.tutorial_end);
        assertEquals("earmo_tutorial_video_step4", video(earmo));
        assertTrue(seen(menu, GuideEarmoActivity.EARMO_GUIDE_SHOWED));
        Devices.tap(menu, R.id.growp_layout);
        readToTheEnd(AppHost.next(GuideGrowpActivity.class), 7, R.string.tutorial_growp_end);
        assertTrue(seen(menu, GuideGrowpActivity.GROWP_GUIDE_SHOWED));

        GuideActivity older = Robolectric.buildActivity(GuideActivity.class).setup().get();
        older.onBackPressed();
        assertFalse(older.isFinishing());
        readToTheEnd(older, 6, R.string.tutorial_end);
        assertEquals("tutorial_video_step4", video(older));
        assertTrue(seen(menu, GuideActivity.GUIDE_SHOWED));
        AppHost.next(BindDeviceEarmoActivity.class);
    }

    /** Taps next through the pages (waiting while it is disabled), checks the last page, then taps done. */
    private static void readToTheEnd(Activity guide, int pages, int lastText) {
        final TextView next = guide.findViewById(R.id.next_step);
        for (int page = 0; page < pages; page++) {
            AppHost.await(next::isEnabled);
            Devices.tap(next);
        }
        assertEquals(guide.getString(lastText), ((TextView) guide.findViewById(R.id.content)).getText().toString());
        assertFalse(guide.isFinishing());
        Devices.tap(next);
        assertTrue(guide.isFinishing());
    }

    /** The name of the resource that the guide's video view last played. */
    private static String video(Activity guide) {
        String path = shadowOf((VideoView) guide.findViewById(R.id.guide_video)).getVideoPath();
        return guide.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(path).getLastPathSegment()));
    }

    private static boolean seen(Context context, String flag) {
        return context.getSharedPreferences(flag, Context.MODE_PRIVATE).getBoolean(flag, false);
    }
}
