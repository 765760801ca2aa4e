/*
 * Shows a loading dialog with an animated GIF and an optional message. The message may arrive
 * before the dialog's views exist, so setMessage stores it and show applies it again once onCreate
 * has run. show also sets the window height to 120 dp.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

import com.bumptech.glide.Glide;

public class LoadingDialog extends AlertDialog{
    private CharSequence message;
    private TextView loadingMessage;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        ImageView loadingGif = (ImageView) findViewById(R.id.loading_gif);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.loading)
                .into(loadingGif);
        loadingMessage = (TextView) findViewById(R.id.loading_message);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate, loadingMessage is null and only the stored value is kept; a null or
        // empty message leaves the layout's text unchanged.
        if (loadingMessage != null && !TextUtils.isEmpty(message)) {
            loadingMessage.setText(message);
        }
    }

    @Override
    public void show() {
        // On first use, super.show() runs onCreate, so loadingMessage exists from here.
        super.show();
        if (loadingMessage != null && !TextUtils.isEmpty(message)) {
            loadingMessage.setText(message);
        }
        // Height is set after showing so it applies to the created window; 120 dp is converted to
        // pixels for the screen density.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = DisplayUtil.dip2px(getContext(), 120);
        getWindow().setAttributes(params);
    }
}
