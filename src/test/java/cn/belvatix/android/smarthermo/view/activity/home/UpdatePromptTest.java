/*
 * Makes the test server offer a newer app release, signs in and opens the home screen. It then
 * checks the update dialog that appears and that its update button opens the package download. The
 * seed is edited before sign-in and before the home screen opens, so the screen reads the edited
 * release.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A newer release of the app is announced on the main screen and its download opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Test
    public void aNewerReleaseIsAnnouncedAndUpdateOpensItsDownload() throws Exception {
        // Every package entry in the seed gets version 1.1 and build 2, which the dialog must
        // treat as newer.
        for (JsonElement line : AppHost.server().seed().getAsJsonArray("appPackages")) {
            JsonObject release = line.getAsJsonObject();
            release.addProperty("version", "1.1");
            release.addProperty("buildNo", 2);
        }
        AppHost.signedInWithBaby();

        HomeActivity home = HomeScreens.open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The dialog shows the version with a leading v.
        assertEquals("v1.1", ((TextView) prompt.findViewById(R.id.version)).getText().toString());
        assertEquals("Fixes and stability improvements.", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        HomeScreens.tap(prompt.findViewById(R.id.update));
        // Update starts a view intent on the release file's URL on the test server.
        Intent download = HomeScreens.started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(AppHost.server().filesUrl() + "app/smarthermo-release.apk", download.getDataString());
    }
}
