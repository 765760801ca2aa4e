/*
 * Simulates a system language change while a settings screen is open. Robolectric's qualifiers are
 * switched to zh-rCN first, so the resources read afterwards are Chinese. Then the locale
 * broadcast is sent and the main looper drained. The welcome screen is built only after that, so
 * it picks up both the new resources and whatever state the receiver left.
 */
package cn.belvatix.android.smarthermo.control.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.settings.MoreSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's language changes to Chinese while the app runs: its open screens close, and the
 * welcome screen opened next speaks Chinese and shows the Chinese pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleReceiverTest {

    @Test
    public void aChangeToChineseClosesTheScreensAndTheWelcomeScreenTurnsChinese() throws Exception {
        // The return value is not needed; only the signed-in state matters here.
        AppHost.signedInWithBaby();
        Activity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();

        // Must come before the broadcast so any screen created from then on resolves Chinese
        // resources.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Runs the receiver and the finish it causes, both of which are queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Activity welcome = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals("已有账号？登录", ((TextView) welcome.findViewById(R.id.login_direct)).getText().toString());
        ViewPager pictures = welcome.findViewById(R.id.index_vp);
        ImageView first = pictures.getChildAt(0).findViewById(R.id.iv);
        // Checks which drawable resource the first page's image was created from.
        assertEquals(R.drawable.start_pic_1, shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
