/*
 * Runs the app's server calls against a local ReplacementServer that is started once for the class
 * and whose addresses reach RestServerAPI through the host and upload-host system properties.
 * Before each test the network layer is initialized again and the stored authorization cleared, so
 * a sign-in from one test cannot carry into the next. Each call reports through a Result callback.
 * Result.await idles the main looper while it waits, which lets callbacks posted to the main
 * thread run inside the test.
 */
package cn.belvatix.android.thermometer.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.statistics.BelvatixLog;
import cn.belvatix.android.thermometer.statistics.controller.StatisticsManager;
import cn.belvatix.android.thermometer.statistics.network.Interceptor;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.auth.PasswordUtils;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.LogType;
import cn.belvatix.be.model.UserAppInfo;
import cn.belvatix.be.model.UserLogUploadInfo;

import com.basic.util.Callback;
import com.basic.util.Constants;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.ReplacementServer;

/**
 * The app's server calls against the replacement server, which smarthermo.host and
 * smarthermo.upload.host point the app at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerCallsTest {

    /**
     * Shared by both tests: created in startServer and stopped in stopServer, so accounts added in
     * one test stay on the server for the other.
     */
    private static ReplacementServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // The two properties must be set before any test builds a request, because they are what
        // point the app at this server.
        server = new ReplacementServer();
        String base = server.start(0);
        System.setProperty(RestServerAPI.HOST_PROPERTY, base.substring(0, base.length() - 1));
        System.setProperty(RestServerAPI.UPLOAD_HOST_PROPERTY, server.uploadHost());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing both properties along with stopping the server keeps later test classes in the
        // same JVM from being sent to a server that is gone.
        server.stop();
        System.clearProperty(RestServerAPI.HOST_PROPERTY);
        System.clearProperty(RestServerAPI.UPLOAD_HOST_PROPERTY);
    }

    @Before
    public void initialize() {
        // Runs before every test, so each one starts from a freshly initialized network layer with
        // no stored user id or password hash.
        BelvatixNetwork.getInstance().initialize(app, new Interceptor(), AppFlag.BON_BABY);
        AuthorizationManager.getInstance(app).clear(app);
    }

    @Test
    public void signedCallsAreAnsweredOnTheMainLooperAndABadSignatureGetsTheServersMessage() throws Exception {
        // Each test registers its own phone number, because the server and its accounts outlive a
        // single test.
        int userId = server.addAccount(86, 13800000001L, null, "secret1", "Ann");
        // What a sign-in keeps: requests are signed with the password hash.
        AuthorizationManager.getInstance(app).setUserId(app, userId);
        // Requests are signed with the hash of the password rather than the password itself, so
        // storing the hash of the account's password is what makes the server accept the call.
        AuthorizationManager.getInstance(app).setEncrypt(app, PasswordUtils.encryptPassword("secret1"));
        UserAppInfo appInfo = new UserAppInfo();
        appInfo.setAppVersion("2.4.0");

        Result saved = new Result();
        // A success must report true on the main looper. The last entry in the server's list of
        // received requests shows the call went out as a POST to the user's app-info path.
        UserBusinessManager.getInstance().updateUserAppInfo(app, userId, appInfo, saved);
        saved.await();
        assertTrue(saved.result);
        assertTrue(saved.onMainLooper);
        assertTrue(server.received().get(server.received().size() - 1).startsWith("POST user/" + userId + "/user_app_info"));

        // A hash of a different password makes the signature fail on the server, and the
        // callback's object is then the localized remind_authorization_invalid text.
        AuthorizationManager.getInstance(app).setEncrypt(app, PasswordUtils.encryptPassword("other"));
        Result refused = new Result();
        UserBusinessManager.getInstance().updateUserAppInfo(app, userId, appInfo, refused);
        refused.await();
        assertFalse(refused.result);
        assertEquals(app.getString(R.string.remind_authorization_invalid), refused.obj);

        Result unknown = new Result();
        // An unknown email gets the server's answer mapped to the remind_user_not_exist string.
        UserBusinessManager.getInstance().resetEmailPassword(app, "nobody@example.com", unknown);
        unknown.await();
        assertFalse(unknown.result);
        assertEquals(app.getString(R.string.remind_user_not_exist), unknown.obj);
    }

    @Test
    public void aDiagnosticLogReachesTheUploadHost() throws Exception {
        // Logging is set up first so the info line below is written to the day's log file that is
        // uploaded later.
        BelvatixLog.initialize(app, "Smarthermo", false);
        Logger.i("earmo paired");
        int userId = server.addAccount(86, 13800000002L, null, "secret2", "Bob");

        Result token = new Result();
        // The answer carries the file name and upload token for the upload. The request itself is
        // logged, which is why the saved file must also hold the GET /v1/log line.
        StatisticsManager.getInstance().getUploadLogToken(app, userId, LogType.DEBUG, token);
        token.await();
        assertTrue(token.result);
        UserLogUploadInfo info = (UserLogUploadInfo) token.obj;

        // One file a day, named by the date: the last is today's.
        File[] logs = new File(Constants.getLogPath(app)).listFiles();
        Arrays.sort(logs);
        Result uploaded = new Result();
        // The completion handler feeds the Result with whether the upload reported OK, using the
        // stored key as its object.
        new UploadManager(RestServerAPI.uploadConfiguration()).put(logs[logs.length - 1].getAbsolutePath(), info.getFileName(),
                info.getUploadToken(), (key, responseInfo, response) -> uploaded.doCallback(responseInfo.isOK(), key), null);
        uploaded.await();
        assertTrue(uploaded.result);

        // Reading the file back from the server checks what arrived, not just the upload status.
        // The file text is used as the assert message, so a failure shows the content.
        try (InputStream in = new URL(server.filesUrl() + info.getFileName()).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            String saved = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(saved, saved.contains("I/Smarthermo: ║ earmo paired"));
            assertTrue(saved, saved.contains("D/Smarthermo: ║ GET /v1/log -> 200"));
        }
    }

    /** A Callback that remembers what it got and on which looper. */
    private static class Result implements Callback {
        /**
         * Stays null until a callback arrives, and await polls it as the signal.
         */
        Boolean result;
        Object obj;
        boolean onMainLooper;

        @Override
        public void doCallback(Boolean result, Object obj) {
            this.obj = obj;
            // Filled in before result, which await treats as the sign that the callback ran.
            this.onMainLooper = Looper.getMainLooper().isCurrentThread();
            this.result = result;
        }

        void await() throws InterruptedException {
            // Polls up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each
            // round so callbacks posted there get to run. If nothing arrives it returns anyway,
            // and the caller's checks on result then fail.
            for (int i = 0; i < 1000 && result == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
