/*
 * A share dialog with two icons that slides its content panel up from below when shown and back
 * down on animated dismiss. Clicking either icon closes the dialog and passes that icon's view id
 * to the callback inherited from the base class, so the caller tells the two choices apart by id.
 * The panel stays hidden until its first layout pass, so its height is known before the slide
 * starts.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertBaseView;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;

import com.basic.util.AnimationUtil;

public class AlertWebShare extends AlertBaseView implements View.OnClickListener{

    /**
     * The animated panel. It is found in init, which the constructor runs, and both show and
     * dismissByAnimation rely on it.
     */
    private View container;

    public AlertWebShare(Context context) {
        super(context);
        init();
    }

    private void init(){
        initNoTitleView(R.layout.alert_share_web);
        ImageView weichat = (ImageView) findViewById(R.id.share_wechat_icon);
        weichat.setOnClickListener(this);
        ImageView moments = (ImageView) findViewById(R.id.share_moments_icon);
        moments.setOnClickListener(this);
        container = findViewById(R.id.container);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only the two share icon ids are acted on here; any other id
        // falls through with no further effect.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.share_wechat_icon) {
            dismiss();
            // The dialog is already dismissed by the time the callback receives the chosen id.
            callback.doCallback(R.id.share_wechat_icon);
        } else if (id == R.id.share_moments_icon) {
            dismiss();
            callback.doCallback(R.id.share_moments_icon);
        }
    }

    /**
     * Left empty because each choice is delivered from onClick rather than through a confirm
     * action.
     */
    @Override
    protected void doConfirm() {

    }

    @Override
    public void show(BaseAlertCallback callback) {
        super.showByAnimation(callback, 0, null);
        // Hidden so the panel does not appear at its final place before layout has given it a
        // height to slide from.
        container.setVisibility(View.INVISIBLE);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the slide runs only after the first layout, not after every
                // later layout change.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                container.setVisibility(View.VISIBLE);
                // Slides from one panel height below the laid-out Y up to that Y, with 200 as the
                // duration argument. For example, Y 800 and height 400 animate from 1200 to 800.
                AnimationUtil.moveVertical(container, container.getY()+container.getHeight(), container.getY(), 200, new AnimationUtil.AnimationCallback() {
                    @Override
                    public void animationEnd() {
                    }
                });
            }
        });
    }

    @Override
    public void dismissByAnimation(final int position) {
        // Moves the panel down by its own height. The position argument is not used.
        AnimationUtil.moveVertical(container, container.getY(), container.getY()+container.getHeight(), 200, new AnimationUtil.AnimationCallback() {
            @Override
            public void animationEnd() {
                container.setVisibility(View.INVISIBLE);
                // Moves Y back up by one height after the slide, so the panel starts from its
                // laid-out place again when the dialog is next shown.
                container.setY(container.getY() - container.getHeight());
                dismiss();
            }
        });
    }
}
