package cn.belvatix.android.smarthermo;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Writes an uncaught exception, with the signed-in user's id, to the app's log (which the user
 * can upload from the contact screen), then lets the system's handler end the app as before.
 */
public class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final CrashReportManager instance = new CrashReportManager();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private int userId;

    public static CrashReportManager getInstance() {
        return instance;
    }

    private CrashReportManager() {
    }

    /**
     * Installs the handler once; later calls change nothing.
     */
    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * The user named in later crash reports.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e(throwable, "crash in thread " + thread.getName() + ", user " + userId);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
