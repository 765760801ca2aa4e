/*
 * Base for the app's activities. It wraps the base context through LanguageManager so resources
 * follow the chosen language, and it keeps a context field pointing at the activity. It also owns
 * one lazily created LoadingDialog that subclasses show, relabel and hide.
 */
package cn.belvatix.android.smarthermo.view.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.dialog.LoadingDialog;

import com.basic.controller.LanguageManager;

public class SmarthermoBaseActivity extends AppCompatActivity {

    public Context context;
    protected LoadingDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate runs, so listeners that read it must run after
        // super.onCreate.
        context = this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.getInstance().onAttach(newBase));
    }

    public void showPd() {
        // A destroyed activity can no longer host a dialog window, so the call is skipped then.
        if (!isDestroyed()) {
            if (pd == null) {
                pd = new LoadingDialog(this);
                // A ColorDrawable with no color is transparent, which replaces the dialog window's
                // default background.
                pd.getWindow().setBackgroundDrawable(new ColorDrawable());
                pd.setCanceledOnTouchOutside(false);
            }
            pd.setMessage(getString(R.string.common_loading));
            if (!pd.isShowing()) {
                pd.show();
            }
        }

    }

    public void showPd(String message) {
        if (!isDestroyed()) {
            if (pd == null) {
                pd = new LoadingDialog(this);
                pd.getWindow().setBackgroundDrawable(new ColorDrawable());
                pd.setCanceledOnTouchOutside(false);
            }
            pd.setMessage(message);
            if (!pd.isShowing()) {
                pd.show();
            }
        }

    }

    /**
     * Safe to call before any showPd, since a null pd is skipped.
     */
    public void hidePd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Needs a prior showPd call, because pd is null until then.
     */
    public void setMessage(String message) {
        pd.setMessage(message);
    }
}
