/*
 * Drives the linked-accounts screen against the test server. Three ids are linked on the server
 * for the signed-in user, a user detail fetch is awaited, and BinderActivity is opened. The test
 * then presses each row's button in turn (weibo, weChat, QQ) and waits until phone storage shows
 * that id cleared. After each press, assertLinked reads the server record, the stored UserAppInfo
 * and the row widgets, and all three must agree with the expected ids. The last checks require the
 * screen to be still open and a user model to be still held once no ids remain.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.UserAppInfo;
import cn.belvatix.be.model.UserDetailInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Which linked accounts remain: unlinking one leaves the others linked, on the server and on the
 * phone; a phone account that unlinks its last one stays signed in (only a social sign-in would
 * have to sign in again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LinkedAccountsRemainTest {

    @Test
    public void eachUnlinkLeavesTheOthersAndThePhoneAccountStaysSignedIn() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        AppHost.server().link(userId, "weixinId", "oWx-ann");
        AppHost.server().link(userId, "weiboId", "wb-ann");
        AppHost.server().link(userId, "qqId", "qq-ann");
        // A one-slot array, because the anonymous callback can only write to an effectively final
        // local; the await below polls it.
        final boolean[] read = new boolean[1];
        UserBusinessManager.getInstance().getUserDetailInfoFromService(RuntimeEnvironment.getApplication(), new ICallback<UserDetailInfo>() {
            @Override
            public void onResponse(UserDetailInfo body, Response response) {
                read[0] = true;
            }

            // A failed fetch leaves the flag false, so the wait on the next line never sees it
            // set.
            @Override
            public void onFailure(Throwable t) {
            }
        });
        AppHost.await(() -> read[0]);
        Weixin.install();
        Activity screen = Robolectric.buildActivity(BinderActivity.class).setup().get();

        tap(screen.findViewById(R.id.weibo).findViewById(R.id.inner_list_layout_button));
        // Unlinking answers asynchronously, so the test waits on the stored id before checking;
        // the other ids must survive each step.
        AppHost.await(() -> UserAppInfoStorage.getUserAppInfo(screen).getWeiboId() == null);
        assertLinked(screen, userId, "oWx-ann", null, "qq-ann");

        tap(button(screen, R.id.weChat));
        AppHost.await(() -> UserAppInfoStorage.getUserAppInfo(screen).getWeixinId() == null);
        assertLinked(screen, userId, null, null, "qq-ann");

        tap(button(screen, R.id.QQ));
        AppHost.await(() -> UserAppInfoStorage.getUserAppInfo(screen).getQqId() == null);
        assertLinked(screen, userId, null, null, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.weibo).findViewById(R.id.btn_bind_weibo).getVisibility());
        assertFalse(screen.isFinishing());
        assertNotNull(UserBusinessManager.getInstance().getUserModel());
    }

    /**
     * Every row reuses the id inner_list_layout_button, so the lookup is scoped to the row first;
     * an unscoped find would return whichever matching view comes first in the layout.
     */
    private static Button button(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.inner_list_layout_button);
    }

    /** The linked ids (null: unlinked) as the server, the phone and the screen's buttons show them. */
    private static void assertLinked(Activity screen, int userId, String weixin, String weibo, String qq) {
        JsonObject user = AppHost.server().user(userId);
        UserAppInfo phone = UserAppInfoStorage.getUserAppInfo(screen);
        // Each triple is expected, phone, server. The loop requires both later values to equal the
        // first, so a null expectation needs the stored getter to return null and the server field
        // to be absent.
        String[][] ids = {{weixin, phone.getWeixinId(), id(user, "weixinId")}, {weibo, phone.getWeiboId(), id(user, "weiboId")},
                {qq, phone.getQqId(), id(user, "qqId")}};
        for (String[] id : ids) {
            assertEquals(id[0], id[1]);
            assertEquals(id[0], id[2]);
        }
        // For the weChat row the button text carries the state: common_bind when unlinked,
        // common_unbind when linked.
        String weixinButton = screen.getString(weixin == null ? R.string.common_bind : R.string.common_unbind);
        assertEquals(weixinButton, button(screen, R.id.weChat).getText().toString());
        // The weibo row is checked by visibility instead: it must be GONE exactly when weibo is
        // expected null.
        assertTrue((weibo == null) == (button(screen, R.id.weibo).getVisibility() == View.GONE));
    }

    /**
     * A missing field reads as null, so a server that removes the field on unlink counts as
     * unlinked.
     */
    private static String id(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsString() : null;
    }
}
