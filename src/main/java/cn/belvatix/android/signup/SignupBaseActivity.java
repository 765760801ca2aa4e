package cn.belvatix.android.signup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.belvatix.android.thermometer.sys.widgets.TitleBar;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixProgressDialog;

/**
 * Base of every sign-up screen. It shows the layout the screen names, keeps the screen's title bar and owns one
 * reusable progress dialog.
 */
public abstract class SignupBaseActivity extends AppCompatActivity {

    /**
     * This activity, set in onCreate.
     */
    protected Context context;
    /**
     * The title bar of the layout (id toolbar); null on the screens without one, such as the welcome and web screens.
     */
    protected TitleBar toolbar;
    private BelvatixProgressDialog pd;

    /**
     * @return the layout resource of the screen
     */
    protected abstract int getLayoutContentId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutContentId());
        toolbar = (TitleBar) findViewById(R.id.toolbar);
    }

    /**
     * Shows the progress dialog with message, or changes the message of the one shown. Does nothing once the screen
     * is finishing, since the callbacks that call it may answer after that.
     */
    public void showPd(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (pd == null) {
            pd = new BelvatixProgressDialog(this);
            pd.setCanceledOnTouchOutside(false);
        }
        pd.setMessage(message);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Closes the progress dialog; safe to call when none is shown.
     */
    public void hidePd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
