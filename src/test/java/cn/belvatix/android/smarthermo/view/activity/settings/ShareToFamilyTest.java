/*
 * Walks one follower through its whole life on the family screen: an empty grid, an invitation
 * shared into a WeChat chat, a follow recorded on the test server, then removal by a long press.
 * Weixin.install registers a WeChat package, so the share has an app to start. The started
 * intent's extras are rebuilt into a SendMessageToWX.Req, and the ticket is taken from the shared
 * page's link. AppHost.server().weixinFollow then plays the family member. Grid contents are
 * compared as one string built by names, and each poll lets a second pass so delayed reloads run.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.pass;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The family invited to follow on WeChat: the invitation handed to a WeChat chat, the follower
 * listed once they follow it, and removed again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFamilyTest {

    @Test
    public void aFollowerOfTheInvitationIsListedAndRemoved() throws Exception {
        AppHost.signedInWithBaby();
        // The id is kept for the final check on the server's follower list.
        int userId = UserBusinessManager.getInstance().getUserId();
        Weixin.install();
        ActivityController<ShareToFamilyActivity> controller = Robolectric.buildActivity(ShareToFamilyActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.grid_view);
        // "[add]" is a grid holding only the add cell, meaning no followers yet.
        AppHost.await(() -> names(grid).equals("[add]"));

        // Only the add cell exists at this point, so it is child 0.
        tap(grid.getChildAt(0).findViewById(R.id.item_share_to_family_img));
        ShareToFamilyAddActivity invite = AppHost.next(ShareToFamilyAddActivity.class);
        // The family screen is paused while the invite is on top, so the resume below is a real
        // return to it.
        controller.pause();
        tap(invite, R.id.share);
        // The share may start WeChat later, so the test peeks without consuming and only then
        // takes the intent with getNextStartedActivity.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeixin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Weixin.PACKAGE, toWeixin.getComponent().getPackageName());
        SendMessageToWX.Req card = new SendMessageToWX.Req(toWeixin.getExtras());
        // WXSceneSession is the SDK's scene for sending to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        // The ticket is the query parameter of the shared web page link, e.g. a link ending in
        // ?ticket=abc gives "abc".
        String ticket = Uri.parse(((WXWebpageObject) card.message.mediaObject).webpageUrl).getQueryParameter("ticket");
        assertTrue(AppHost.server().weixinFollow(ticket, "o-grandma", "Grandma"));

        invite.finish();
        // Only after the invite is finished and the grid screen is resumed is the follower
        // expected to appear.
        controller.resume();
        AppHost.await(() -> {
            pass(1);
            // The follower comes first and the add cell stays last.
            return names(grid).equals("[Grandma, add]");
        });
        // The follower is now child 0; the long press opens the confirmation whose positive button
        // is clicked next.
        grid.getChildAt(0).findViewById(R.id.item_share_to_family_img).performLongClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The follower has to be gone on the server before the grid is expected to drop it.
        AppHost.await(() -> AppHost.server().followers(userId).isEmpty());
        AppHost.await(() -> {
            pass(1);
            return names(grid).equals("[add]");
        });
    }

    /** The names under the grid's cells, the add cell as "add". */
    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.item_share_to_family_name)).getText().toString();
            // Cells are joined with ", " and the label "添加" is shown as "add"; cells Grandma and
            // 添加 give "[Grandma, add]", and no cells give "[]".
            names.append(i == 0 ? "" : ", ").append(name.equals("添加") ? "add" : name);
        }
        return "[" + names + "]";
    }
}
