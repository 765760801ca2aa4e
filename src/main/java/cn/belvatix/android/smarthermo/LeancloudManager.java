/*
 * Wraps the LeanCloud SDK as a single shared instance: init sets up the cloud client and
 * analytics, and pushInit registers this device's push installation. pushInit saves the
 * installation in the background and caches its id in ACache under "leancloudId", and
 * getInstallationId later reads that key. Until a save succeeds, getInstallationId returns only
 * what an earlier run cached. The lifecycle methods forward activity and fragment events to
 * AVAnalytics for session and page tracking.
 */
package cn.belvatix.android.smarthermo;

import android.app.Activity;
import android.content.Context;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVOnlineConfigureListener;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.basic.util.ACache;
import com.orhanobut.logger.Logger;

public class LeancloudManager {

    private LeancloudManager() {
    }

    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final LeancloudManager ourInstance = new LeancloudManager();

    public static LeancloudManager getInstance() {
        return ourInstance;
    }

    public void init(Context context, String leanCloudId, String leanCloudKey, AVOnlineConfigureListener listener) {
        AVOSCloud.initialize(context, leanCloudId, leanCloudKey);
        AVAnalytics.enableCrashReport(context, true);
        // 1000 * 60 = 60,000 ms, so a pause shorter than one minute counts as the same analytics
        // session.
        AVAnalytics.setSessionContinueMillis(1000 * 60);
        AVAnalytics.setOnlineConfigureListener(listener);
        AVAnalytics.updateOnlineConfig(context);
    }

    public void pushInit(final Context context, Class<? extends Activity> clazz) {
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
                    // Writes the key that getInstallationId reads; both places must use the same
                    // "leancloudId" string.
                    ACache.get(context).put("leancloudId", installationId);
                    Logger.i("推送初始化成功：" + installationId);
                } else {
                    Logger.i("推送初始化失败");
                }
            }
        });
        // Sets which Activity class is opened for push notifications; this does not wait for the
        // installation save.
        PushService.setDefaultPushCallback(context, clazz);
    }
    
    public String getInstallationId(Context context) {
        return ACache.get(context).getAsString("leancloudId");
    }

    public void onResume(Context context) {
        AVAnalytics.onResume(context);
    }

    public void onPause(Context context) {
        AVAnalytics.onPause(context);
    }

    public void onFragmentStart(String tag) {
        AVAnalytics.onFragmentStart(tag);
    }

    public void onFragmentEnd(String tag) {
        AVAnalytics.onFragmentEnd(tag);
    }
}
