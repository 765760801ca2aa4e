package cn.belvatix.android.thermometer.statistics.log;

import android.content.Context;
import android.util.Log;

import com.basic.util.Constants;
import com.orhanobut.logger.LogAdapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logger's output: every line goes to logcat and to the day's file (yyyy-MM-dd.log) under
 * Constants.getLogPath, the files a diagnostic upload sends.
 */
public class SaveLogsTool implements LogAdapter {

    private final String logPath;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public SaveLogsTool(Context context) {
        logPath = Constants.getLogPath(context);
    }

    /**
     * Marks in the log where the app came to the front (true) or went to the back (false).
     */
    public void changeAppState(boolean flag) {
        save("I", "App", flag ? "app opened" : "app closed");
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
        save("D", tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
        save("E", tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
        save("W", tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
        save("I", tag, message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
        save("V", tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag, message);
        save("A", tag, message);
    }

    /**
     * Lines come from any thread; one at a time is appended. A line that cannot be written is
     * dropped (it is still in logcat).
     */
    private synchronized void save(String level, String tag, String message) {
        Date now = new Date();
        try (FileWriter writer = new FileWriter(new File(logPath, dayFormat.format(now) + ".log"), true)) {
            writer.write(timeFormat.format(now) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.e("SaveLogsTool", "log not saved", e);
        }
    }
}
