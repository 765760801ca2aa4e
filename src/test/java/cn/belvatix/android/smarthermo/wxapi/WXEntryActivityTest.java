package cn.belvatix.android.smarthermo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.belvatix.android.smarthermo.view.activity.settings.Weixin;
import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.sns.SNS;
import cn.belvatix.android.thermometer.sns.SNSCallback;
import cn.belvatix.android.thermometer.sns.weixin.AccessToken;


import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

/**
 * WeChat's answer to a sign-in, as the WeChat app hands it to WXEntryActivity, turned into an access
 * token by the app server (the replacement server, which stands in for WeChat too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    private static ReplacementServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReplacementServer();
        server.start(0);
        System.setProperty(RestServerAPI.HOST_PROPERTY, server.host());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RestServerAPI.HOST_PROPERTY);
    }

    @Test
    public void theOpenIdOfAnAgreedSignInReachesTheLoginCallbackAndAUsedCodeGivesNull() throws Exception {
        // the host is chosen again now that the setting points at this machine
        RestServerAPI.enterNormal();
        SNS.initWeixin(app, "YOUR_WEIXIN_APP_ID");
        String code = server.weixinAuthorize("oWx-ann", "Ann");

        AccessToken token = signIn(code);
        assertNotNull(token);
        assertEquals("oWx-ann", token.getOpenID());
        assertNotNull(token.getAccessToken());

        assertNull(signIn(code));
    }

    /** Logs in with WeChat, whose user agreed and got the code, and returns what the login callback got. */
    private AccessToken signIn(String code) throws Exception {
        final List<AccessToken> answers = new ArrayList<>();
        SNS.loginWeixin(new SNSCallback<AccessToken>() {
            @Override
            public void doCallback(AccessToken accessToken) {
                answers.add(accessToken);
            }
        });
        Weixin.sends(code);
        Intent fromWeixin = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeixin.getComponent().getClassName());

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeixin).create().get();
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        return answers.get(0);
    }
}
