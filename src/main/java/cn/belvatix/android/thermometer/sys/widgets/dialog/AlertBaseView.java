package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

import com.basic.util.AnimationUtil;

/**
 * Base of the bottom dialogs (the Alert* pickers): a full-width panel that slides up from the bottom of the screen.
 * initTitleView puts the dialog's layout under a bar with cancel, the title and confirm (alert_base); initNoTitleView
 * shows the layout alone. Cancel closes the dialog; confirm runs doConfirm, which hands the chosen value to the
 * callback given to show.
 */
public abstract class AlertBaseView extends Dialog implements View.OnClickListener {

    private static final long SLIDE_MILLIS = 200;

    protected BaseAlertCallback callback;
    /**
     * The panel: the bar with the layout, or the layout alone.
     */
    protected View contentView;
    /**
     * How far above the bottom edge of the screen the panel stands, in pixels.
     */
    protected int position;

    public AlertBaseView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows the layout under the bar with cancel, the title and confirm.
     */
    protected void initTitleView(int layoutId, String title) {
        View frame = LayoutInflater.from(getContext()).inflate(R.layout.alert_base, null);
        LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) frame.findViewById(R.id.alert_content));
        ((TextView) frame.findViewById(R.id.title)).setText(title);
        setPanel(frame);
    }

    /**
     * Shows the layout alone; its views with the ids cancel and confirm, where it has them, act as the bar's.
     */
    protected void initNoTitleView(int layoutId) {
        setPanel(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    private void setPanel(View panel) {
        contentView = panel;
        setContentView(contentView);
        for (int id : new int[]{R.id.cancel, R.id.confirm}) {
            View button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Runs when the confirm view is tapped: hands the chosen value to callback and closes the dialog.
     */
    protected abstract void doConfirm();

    public void show(BaseAlertCallback callback) {
        showByAnimation(callback, 0, null);
    }

    /**
     * Shows the panel sliding up to position pixels above the bottom edge; animationCallback (may be null) is told when
     * it stands there.
     */
    public void showByAnimation(BaseAlertCallback callback, int position,
                                final AnimationUtil.AnimationCallback animationCallback) {
        this.callback = callback;
        this.position = position;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y = position;
        getWindow().setAttributes(params);
        show();
        // The panel's height is known once it is laid out: it starts one height lower, out of sight
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.setTranslationY(contentView.getHeight() + AlertBaseView.this.position);
                contentView.animate().translationY(0).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animationCallback != null) {
                            animationCallback.animationEnd();
                        }
                    }
                }).start();
            }
        });
    }

    public void dismissByAnimation() {
        dismissByAnimation(position);
    }

    /**
     * Slides the panel down from position pixels above the bottom edge out of sight, then closes the dialog.
     */
    public void dismissByAnimation(int position) {
        contentView.animate().translationY(contentView.getHeight() + position).setDuration(SLIDE_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            doConfirm();
        } else if (id == R.id.cancel) {
            dismissByAnimation();
        }
    }
}
