package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A spinner with a message, shown while the app works (uploads, log upload).
 */
public class BelvatixProgressDialog extends ProgressDialog {

    private static final long DISMISS_DELAY_MILLIS = 500;

    public BelvatixProgressDialog(Context context) {
        super(context);
    }

    /**
     * Closes the dialog after a short pause, so that the end of the work is seen.
     */
    public void dismissDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DISMISS_DELAY_MILLIS);
    }
}
