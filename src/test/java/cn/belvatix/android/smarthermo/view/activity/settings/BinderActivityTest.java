/*
 * Drives BinderActivity through WeChat, QQ and Weibo linking against the server behind AppHost,
 * then checks the server's user record. WeChat goes out to the installed Weixin package. QQ and
 * Weibo first go to their own sign-in activities and are then retried through a started activity
 * whose result the test supplies. Each outcome is read from the row button's text, or for Weibo
 * from the button's visibility. Order matters: Bob's Weibo link exists before the screen opens,
 * and QQ is unlinked last so the final record lacks only qqId.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoAuthActivity;
import com.tencent.connect.common.AssistActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Link WeChat, QQ and Weibo to a phone account, and unlink one. QQ and Weibo are not on the test
 * phone: their sign-in answers cancelled and nothing is linked; where they are there they answer
 * with the user's id. A Weibo account linked to someone else is refused and stays unlinked here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BinderActivityTest {

    /**
     * Activities the screen starts are read back from the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void weixinQqAndWeiboAreLinkedAndQqUnlinked() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        // Bob is a second account holding wb-bob, so Ann's later Weibo try with that id has to be
        // refused.
        int bob = AppHost.server().addAccount(86, 13900000001L, null, "secret1", "Bob");
        AppHost.server().link(bob, "weiboId", "wb-bob");
        Weixin.install();
        Activity screen = Robolectric.buildActivity(BinderActivity.class).setup().get();

        tap(button(screen, R.id.weChat));
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Weixin.PACKAGE, request.getComponent().getPackageName());
        // The server builds the WeChat answer for open id oWx-ann, and Weixin.answers hands it to
        // the app as the WeChat app's reply.
        Weixin.answers(AppHost.server().weixinAuthorize("oWx-ann", "Ann"));
        // After a successful link the row's button changes from bind text to unbind text, so the
        // test waits on that text.
        AppHost.await(() -> screen.getString(R.string.common_unbind).equals(button(screen, R.id.weChat).getText().toString()));

        tap(button(screen, R.id.QQ));
        // next returns the QQ sign-in activity that was started, and answer passes its result
        // back; the button keeps its bind text.
        answer(screen, AppHost.next(AssistActivity.class));
        assertEquals(screen.getString(R.string.common_bind), button(screen, R.id.QQ).getText().toString());
        tap(button(screen, R.id.QQ));
        Intent qq = shadowOf(app).getNextStartedActivity();
        // The second QQ try is answered with a JSON string under Tencent's KEY_RESPONSE extra,
        // holding a token and the open id qq-ann.
        shadowOf(screen).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"access_token\":\"qq-token\",\"openid\":\"qq-ann\",\"expires_in\":7776000}"));
        AppHost.await(() -> screen.getString(R.string.common_unbind).equals(button(screen, R.id.QQ).getText().toString()));

        // The Weibo row has its own button. It is hidden when a link succeeds instead of changing
        // its text.
        View weibo = screen.findViewById(R.id.weibo).findViewById(R.id.btn_bind_weibo);
        tap(weibo);
        answer(screen, AppHost.next(SsoAuthActivity.class));
        assertEquals(View.VISIBLE, weibo.getVisibility());
        tap(weibo);
        // wb-bob already belongs to Bob, so the link is refused: bind_fail shows as a toast and
        // the button stays visible.
        weiboAnswers(screen, "wb-bob");
        AppHost.await(() -> screen.getString(R.string.bind_fail).equals(toast()));
        assertEquals(View.VISIBLE, weibo.getVisibility());
        tap(weibo);
        weiboAnswers(screen, "wb-ann");
        AppHost.await(() -> weibo.getVisibility() == View.GONE);

        // Tapping QQ while it is linked unlinks it, which brings its text back to bind.
        tap(button(screen, R.id.QQ));
        AppHost.await(() -> screen.getString(R.string.common_bind).equals(button(screen, R.id.QQ).getText().toString()));
        JsonObject user = AppHost.server().user(userId);
        assertEquals("oWx-ann", user.get("weixinId").getAsString());
        assertEquals("wb-ann", user.get("weiboId").getAsString());
        // After unlinking, qqId is absent from the user while the WeChat and Weibo ids remain; the
        // screen is also still open.
        assertFalse(user.has("qqId"));
        assertFalse(screen.isFinishing());
    }

    private static Button button(Activity screen, int row) {
        // Each row is an included layout, so its button is found inside the row by the shared
        // inner id.
        return screen.findViewById(row).findViewById(R.id.inner_list_layout_button);
    }

    /** Hands what a sign-in screen answered to the binder screen. */
    private static void answer(Activity screen, Activity signIn) {
        // The sign-in screen's own intent, result code and result intent are passed together, so
        // whatever it set before finishing reaches the binder screen unchanged.
        shadowOf(screen).receiveResult(signIn.getIntent(), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** Weibo, where the user agreed, answers its sign-in with the user's id. */
    private void weiboAnswers(Activity screen, String uid) {
        // The started activity is taken so that the result is delivered against its intent.
        Intent signIn = shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "wb-token").putExtra("uid", uid));
    }
}
