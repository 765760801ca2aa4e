/*
 * Holds process-wide network settings in one eagerly created instance: the app flag, a log switch
 * that is not persisted, and a debug flag saved in `SharedPreferences` that decides which host
 * `RestServerAPI` uses.
 */
package cn.belvatix.android.thermometer.network.basic;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.retrofit2.InterceptorManager;
import cn.belvatix.android.thermometer.network.retrofit2.NetworkInterceptor;
import cn.belvatix.be.model.AppFlag;

public class BelvatixNetwork {

    private static final String NETWORK_TYPE = "NETWORK_TYPE";

    private static BelvatixNetwork ourInstance = new BelvatixNetwork();
    private AppFlag appFlag;
    private boolean showLogs;

    public static BelvatixNetwork getInstance() {
        return ourInstance;
    }

    private BelvatixNetwork() {

    }

    /**
     * Must run before network use: it stores the flag, installs the interceptor, then applies the
     * saved debug choice to the host.
     */
    public void initialize(Context context, NetworkInterceptor interceptor, AppFlag appFlag) {
        this.appFlag = appFlag;
        InterceptorManager.getInstance().setNetworkInterceptor(interceptor);
        setHost(context);
    }

    public void setHost(Context context) {
        if (isDebugType(context)) {
            RestServerAPI.enterDebug();
        } else {
            RestServerAPI.enterNormal();
        }
    }

    public boolean isShowLogs() {
        return showLogs;
    }

    public void setShowLogs(boolean showLogs) {
        this.showLogs = showLogs;
    }

    /**
     * Only saves the choice, and `apply` writes to disk asynchronously; the host changes only when
     * `setHost` runs next.
     */
    public void setDebugType(Context context, boolean debug) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NETWORK_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(NETWORK_TYPE, debug);
        editor.apply();
    }

    public boolean isDebugType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NETWORK_TYPE, Context.MODE_PRIVATE);
        // Returns false when nothing has been saved, so a fresh install gets the release host
        // unless the host system property overrides it.
        return sharedPreferences.getBoolean(NETWORK_TYPE, false);
    }

    public AppFlag getAppFlag() {
        return appFlag;
    }
}
