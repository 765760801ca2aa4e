/*
 * Raises the rate prompt twice through the event bus on the open home screen. The first time the
 * feedback path is followed until the server holds the typed text. The second time the rate path
 * is followed, and it must start a store view for this package. Each prompt is given time to
 * appear before its dialog is read.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventRate;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Asked to rate the app, the user sends feedback, and asked again, rates it in the store. */
@RunWith(RobolectricTestRunner.class)
public class RateOrFeedbackTest {

    @Test
    public void feedbackReachesTheServerAndRateOpensTheStore() throws Exception {
        AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();

        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRate()));
        // Advances time so the posted event is handled and its dialog exists before
        // getLatestDialog reads it.
        HomeScreens.later(1);
        HomeScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.feedback));
        // Tapping feedback opened a new dialog, which is now the latest one.
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edit)).setText("The fever tips helped");
        HomeScreens.tap(feedback.findViewById(R.id.send));
        // Sending is asynchronous; the success layout shows once it completes, and only then is
        // the server request checked.
        AppHost.await(() -> feedback.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.startsWith("POST feedback") && r.contains("The fever tips helped")));

        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRate()));
        HomeScreens.later(1);
        HomeScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rate));
        // Expects a market URI built from the home screen's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), HomeScreens.started().getDataString());
    }
}
