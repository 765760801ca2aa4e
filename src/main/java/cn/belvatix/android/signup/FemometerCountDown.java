/*
 * Drives a resend countdown on a TextView. doCountDown disables the view, shows the seconds left,
 * and reposts a Runnable on a Handler every second until the count reaches zero, then restores the
 * resend text, clickability and click colour. canResend tracks whether the view is enabled, and
 * pause stops further ticks.
 */
package cn.belvatix.android.signup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import com.basic.util.CommonUtil;

public class FemometerCountDown {
    protected int count;
    /**
     * The Handler binds to the Looper of the thread that builds this object, so building it on the
     * main thread keeps the text updates on the UI thread.
     */
    protected Handler countHandler = new Handler();
    protected TextView resend;
    protected int clickColor;
    protected int disableColor;
    protected Context context;
    protected boolean pause;
    protected boolean canResend;

    public FemometerCountDown(Context ctx, TextView tv, int clickColor, int disColor){
        resend = tv;
        this.clickColor = clickColor;
        disableColor = disColor;
        context = ctx;
        resend.setTextColor(CommonUtil.getColor(context, clickColor));
        canResend = true;

    }

    public boolean isCanResend() {
        return canResend;
    }

    public void doCountDown() {
        count = 60;
        canResend = false;
        resend.setText(String.format(context.getString(R.string.common_second), count));
        resend.setClickable(false);
        resend.setTextColor(CommonUtil.getColor(context, disableColor));
        // The first run happens at once, so the 60 set above is replaced by 59 right away; the run
        // that reaches 0 comes 59 seconds later and re-enables the view one second after that,
        // about 60 seconds in all.
        countHandler.post(new Runnable() {
            @Override
            public void run() {
                // Once paused, the Runnable returns without reposting, so the countdown stops with
                // the view still disabled.
                if (!pause) {
                    if (count > 0) {
                        --count;
                        resend.setText(String.format(context.getString(R.string.common_second), count));
                        countHandler.postDelayed(this, 1000L);
                    } else {
                        resend.setText(context.getString(R.string.common_resend));
                        resend.setClickable(true);
                        canResend = true;
                        resend.setTextColor(CommonUtil.getColor(context, clickColor));
                    }
                }
            }
        });
    }

    public void pause() {
        pause = true;
    }

    /**
     * Formats alpha, red, green and blue in lowercase hex; for example, opaque 0xFF1A2B3C becomes
     * #ff1a2b3c.
     */
    protected String colorIntToString(int color) {
        int A = Color.alpha(color);
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        // 每个通道固定两位十六进制
        return String.format("#%02x%02x%02x%02x", A, R, G, B);
    }

}
