package cn.belvatix.android.smarthermo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;

import com.basic.util.Callback;

import com.basic.util.UriUtil;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ReplacementServer;

/**
 * What the tests and the start need of the host the app runs on: the replacement server (stubs/server),
 * one per test JVM, with the settings that point the app at it; the main looper run until a result
 * arrives; and the screens the app starts, opened as Android would open them.
 */
public final class AppHost {

    private static ReplacementServer server;

    private AppHost() {
    }

    /** The replacement server, started on a free port the first time, and the app's settings pointed at it. */
    public static synchronized ReplacementServer pointAtServer() {
        if (server == null) {
            server = new ReplacementServer();
            try {
                server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RestServerAPI.HOST_PROPERTY, server.host());
        System.setProperty(RestServerAPI.UPLOAD_HOST_PROPERTY, server.uploadHost());
        System.setProperty("smarthermo.weixin.host", server.weixinUrl());
        RestServerAPI.enterNormal();
        // UriUtil puts "/" between host and key
        UriUtil.setHost(server.filesUrl().substring(0, server.filesUrl().length() - 1));
        return server;
    }

    public static ReplacementServer server() {
        return pointAtServer();
    }

    /** Runs the main looper (server answers, timers, posted work) until the condition holds, at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertTrue("timed out", false);
    }

    /**
     * A signed-in user with one baby, where later jobs start: the account +86 13900000000 / "secret1" seeded on
     * the server, signed in through LoginManager as LoginPhoneActivity does, then the girl "Mia" (born a year ago)
     * added through UserBusinessManager as AddMemberActivity does; returns her member id. Opens no screen.
     */
    public static int signedInWithBaby() throws Exception {
        server().addAccount(86, 13900000000L, null, "secret1", "Ann");
        Application app = RuntimeEnvironment.getApplication();
        final Boolean[] done = new Boolean[1];
        Callback finished = new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                done[0] = result;
            }
        };
        LoginManager.getInstance().login(app, 86, 13900000000L, "secret1", finished);
        await(() -> done[0] != null);
        assertTrue("signed in", done[0]);
        FamilyMemberModel baby = new FamilyMemberModel();
        baby.setNickname("Mia");
        baby.setGender((int) Gender.Female.getValue());
        baby.setRole(FamilyMember.Role.BABY.getValue());
        baby.setBirthday((int) (System.currentTimeMillis() / 1000) - 365 * 24 * 3600);
        baby.setTimezone(TimeZone.getDefault().getID());
        done[0] = null;
        UserBusinessManager.getInstance().addFamilyMember(app, baby, finished);
        await(() -> done[0] != null);
        assertTrue("baby added", done[0]);
        return UserBusinessManager.getInstance().getFirstFamilyMemberId();
    }

    /**
     * Waits for the next screen the app starts and opens it (created, started, resumed); system prompts started
     * meanwhile (a permission request: no component) are passed over.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> screen) {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null && started[0].getComponent() != null;
            }
        });
        if (!screen.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
